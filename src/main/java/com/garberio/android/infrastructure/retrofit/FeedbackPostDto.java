/*
 * Request body for posting feedback, built from a domain Feedback by flattening recipients to
 * their ids and the category to its id.
 */
package com.garberio.android.infrastructure.retrofit;

import com.garberio.android.model.Feedback;

final class FeedbackPostDto {
  final long[] to;
  final long personal_feedback_category_id;
  final int rating;
  final String comment;
  final String visibility;
  final boolean anonymous;

  public FeedbackPostDto(Feedback feedback) {
    to = new long[feedback.recipients().size()];
    // Recipient ids are copied in list order, so to[0] is the first recipient's id.
    for (int i = 0; i < to.length; i++) {
      to[i] = feedback.recipients().get(i).id();
    }
    personal_feedback_category_id = feedback.category().id();
    rating = feedback.rating();
    comment = feedback.comment();
    visibility = feedback.visibility();
    anonymous = feedback.anonymous();
  }
}
