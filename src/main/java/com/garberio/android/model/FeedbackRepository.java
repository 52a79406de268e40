package com.garberio.android.model;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

/**
 * Source of feedback; find gives one page of a given size.
 */
public interface FeedbackRepository {

  Single<List<Feedback>> find(int page, int perPage);

  Single<List<Feedback.Category>> findCategories();

  /**
   * Sends a feedback value built by Feedback.create.
   */
  Completable create(Feedback feedback);

  Observable<Object> sync();

  Observable<Integer> nrOfUnseenFeedback();

}
