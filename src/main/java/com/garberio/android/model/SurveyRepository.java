package com.garberio.android.model;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

/**
 * Source of surveys, a page at a time.
 */
public interface SurveyRepository {

  Single<List<Survey>> find(int page);

  /**
   * Emits the count of unanswered surveys.
   */
  Observable<Integer> nrOfUnansweredSurveys();

}
