package com.garberio.android.model;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

/**
 * Source of feedback; find pages with a count and offset.
 */
public interface FeedbackRepository {

  Single<List<Feedback>> find(int nrOfFeedback, int offset);

  Single<List<Feedback.Category>> findCategories();

  /**
   * Sends a feedback value built by Feedback.create.
   */
  Completable create(Feedback receivedFeedback);

  Observable<Object> sync();

  Observable<Integer> nrOfUnseenFeedback();

}
