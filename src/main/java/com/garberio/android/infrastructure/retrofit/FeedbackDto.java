/*
 * Wire model for one feedback entry from the API, converted into the domain Feedback together with
 * its sender, recipient and category. The static helper converts a whole page.
 */
package com.garberio.android.infrastructure.retrofit;

import com.garberio.android.model.Feedback;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.threeten.bp.ZonedDateTime;

final class FeedbackDto {
  final long id;
  final UserDto from;
  final UserDto to;
  final int rating;
  final String visibility;
  final String created_at;
  final FeedbackCategoryDto personal_feedback_category;
  final String comment;

  FeedbackDto(long id, UserDto from, UserDto to, int rating, String visibility, String created_at, FeedbackCategoryDto personal_feedback_category, String comment) {
    this.id = id;
    this.from = from;
    this.to = to;
    this.rating = rating;
    this.visibility = visibility;
    this.created_at = created_at;
    this.personal_feedback_category = personal_feedback_category;
    this.comment = comment;
  }

  Feedback toFeedback() {
    // created_at must be an ISO zoned date-time string or parse throws. from may be null and
    // passes on as a null sender. to, the category and visibility are dereferenced directly.
    // Visibility is lower-cased with a fixed locale, so "PUBLIC" becomes "public" on any device.
    return Feedback.dto(
        id,
        ZonedDateTime.parse(created_at),
        from == null ? null : from.toUser(),
        to.toUser(),
        personal_feedback_category.toCategory(),
        rating,
        comment,
        visibility.toLowerCase(Locale.US));
  }

  /**
   * Keeps the input order; an empty list gives an empty list, and any entry that fails to convert
   * aborts the whole conversion.
   */
  static List<Feedback> toFeedback(List<FeedbackDto> feedbackDtos) {
    List<Feedback> feedbacks = new ArrayList<>();
      for (FeedbackDto dto : feedbackDtos) {
          feedbacks.add(dto.toFeedback());
      }
      return feedbacks;
  }

  @Override
  public String toString() {
    return "FeedbackDto{" +
        "id=" + id +
        ", from=" + from +
        ", to=" + to +
        ", rating=" + rating +
        ", visibility='" + visibility + '\'' +
        ", created_at='" + created_at + '\'' +
        ", personal_feedback_category=" + personal_feedback_category +
        ", comment='" + comment + '\'' +
        '}';
  }
}
