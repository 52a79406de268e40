package com.garberio.android.model;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

/**
 * Source of surveys, limited by nrOfSurveys.
 */
public interface SurveyRepository {

  Single<List<Survey>> find(int nrOfSurveys);

  /**
   * Emits the count of unanswered surveys.
   */
  Observable<Integer> nrOfUnansweredSurveys();

}
