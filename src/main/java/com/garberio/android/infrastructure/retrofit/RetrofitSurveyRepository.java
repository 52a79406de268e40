/*
 * Survey repository backed by a Retrofit service. It fetches active surveys for the current user
 * page by page and publishes the number of unanswered surveys on the fetched page. Work runs on
 * the io scheduler and results arrive on the main thread.
 */
package com.garberio.android.infrastructure.retrofit;

import com.garberio.android.model.Survey;
import com.garberio.android.model.SurveyRepository;
import com.garberio.android.model.UserRepository;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import java.util.List;

import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Query;

public class RetrofitSurveyRepository implements SurveyRepository {

  /**
   * Behavior subject, so late subscribers get the most recent count right away.
   */
  private final Subject<Integer> nrOfUnansweredSurveysSubject = BehaviorSubject.create();
  private final SurveyService surveyService;
  private final UserRepository userRepository;

  public RetrofitSurveyRepository(Retrofit retrofit, UserRepository userRepository) {
    surveyService = retrofit.create(SurveyService.class);
    this.userRepository = userRepository;
  }

  @Override
  public Single<List<Survey>> find(int page) {
    // The user id is read when find is called, not when the request runs. Pages are always 10
    // items.
    return surveyService.getSurveyFeedbacksActive(userRepository.get().id(), page, 10)
        .map(SurveyDto::toSurveys)
        .doOnSuccess(surveys -> {
          // Counts only the surveys on this page and overwrites the previous count. For example,
          // fetching page 2 with 3 unanswered surveys emits 3, whatever page 1 held.
          int count = 0;
          for (Survey survey : surveys) {
            if (survey.responseAnsweredAt() == null) {
              count++;
            }
          }
          nrOfUnansweredSurveysSubject.onNext(count);
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }

  @Override
  public Observable<Integer> nrOfUnansweredSurveys() {
    return nrOfUnansweredSurveysSubject.observeOn(AndroidSchedulers.mainThread());
  }

  interface SurveyService {
    @GET("surveys/feedbacks/active")
    Single<List<SurveyDto>> getSurveyFeedbacksActive(@Query("person_id") long personId, @Query("page") int page, @Query("per_page") int perPage);
  }
}
