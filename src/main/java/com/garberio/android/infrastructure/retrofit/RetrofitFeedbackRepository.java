/*
 * Feedback repository backed by a Retrofit service. Network calls run on the io scheduler and
 * deliver on the main thread. Fetching the first page also computes how many entries are newer
 * than the last recorded sync and publishes that count. Creating feedback signals sync listeners
 * so they can refetch.
 */
package com.garberio.android.infrastructure.retrofit;

import com.garberio.android.interfaces.AccountService;
import com.garberio.android.model.Feedback;
import com.garberio.android.model.FeedbackRepository;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.ArrayList;
import java.util.List;

import org.threeten.bp.ZonedDateTime;

import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public final class RetrofitFeedbackRepository implements FeedbackRepository {

  private static final String LAST_SYNC = "lastFeedbackSync";
  /**
   * Publish-only signal: subscribers get an event only for posts that complete after they
   * subscribe.
   */
  private final Subject<Object> syncSubject = PublishSubject.create();
  /**
   * Behavior subject, so a new subscriber immediately receives the last published unseen count, if
   * any.
   */
  private final Subject<Integer> nrOfUnseenFeedbackSubject = BehaviorSubject.create();
  private final FeedbackService feedbackService;
  private final AccountService accountService;

  public RetrofitFeedbackRepository(Retrofit retrofit, AccountService accountService) {
    feedbackService = retrofit.create(FeedbackService.class);
    this.accountService = accountService;
  }

  @Override
  public Single<List<Feedback>> find(int page, int perPage) {
    return feedbackService.getFeedbacks(page, perPage)
        .map(FeedbackDto::toFeedback)
        .doOnSuccess(feedbacks -> {
          // Only the first page updates the unseen count and the sync time; later pages are
          // ignored.
          if (page == 1) {
            ZonedDateTime lastSync = accountService.getCurrentUserDataDate(LAST_SYNC);
            // On the very first fetch no sync time exists, so no count is emitted; only the
            // timestamp is recorded. For example, with a last sync at 10:00 and entries created at
            // 9:00 and 11:00, the count is 1.
            if (lastSync != null) {
              int count = 0;
              for (Feedback feedback : feedbacks) {
                if (feedback.createdAt().isAfter(lastSync)) {
                  count++;
                }
              }
              nrOfUnseenFeedbackSubject.onNext(count);
            }
            // Recorded after counting, so the next first-page fetch compares against this fetch's
            // time.
            accountService.setCurrentUserData(LAST_SYNC, ZonedDateTime.now());
          }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }

  @Override
  public Completable create(Feedback feedback) {
    // Sync listeners fire only after the post succeeds; a failed post emits nothing.
    return feedbackService.postFeedback(new FeedbackPostDto(feedback))
        .doOnComplete(() -> syncSubject.onNext(new Object()))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }

  @Override
  public Observable<Object> sync() {
    return syncSubject.observeOn(AndroidSchedulers.mainThread());
  }

  @Override
  public Observable<Integer> nrOfUnseenFeedback() {
    return nrOfUnseenFeedbackSubject.observeOn(AndroidSchedulers.mainThread());
  }

  @Override
  public Single<List<Feedback.Category>> findCategories() {
    return feedbackService.getFeedbackCategories("active")
        .map(categories -> {
          List<Feedback.Category> results = new ArrayList<>();
          for (FeedbackCategoryDto category : categories) {
            if(category.is_visible) {
              Feedback.Category convertedCategory = category.toCategory();
              if (category.is_default) {
                results.add(0, convertedCategory);
              } else {
                results.add(convertedCategory);
              }
            }
          }
          return results;
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }

  interface FeedbackService {
    @GET("personal_feedbacks")
    Single<List<FeedbackDto>> getFeedbacks(@Query("page") int page, @Query("per_page") int per_page);

    @POST("personal_feedbacks")
    Completable postFeedback(@Body FeedbackPostDto feedback);

    @GET("personal_feedback_categories")
    Single<List<FeedbackCategoryDto>> getFeedbackCategories(@Query("status") String status);
  }
}
