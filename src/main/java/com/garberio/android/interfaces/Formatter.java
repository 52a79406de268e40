/*
 * Turns model values into display text using the app's resources. Dates are shown in the device's
 * long date and time formats, feedback subjects are worded relative to the viewing user, and
 * server codes for visibility, survey category and survey state are looked up in static maps, with
 * a fallback string for unknown codes. The maps are filled once in the static block.
 */
package com.garberio.android.interfaces;

import android.app.Application;
import android.content.res.Resources;
import android.text.TextUtils;

import com.garberio.android.R;
import com.garberio.android.application.general.AvatarView;
import com.garberio.android.model.Feedback;
import com.garberio.android.model.User;

import java.text.DateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.threeten.bp.ZonedDateTime;

public final class Formatter
{
    private static final Map<String, Integer> FEEDBACK_VISIBILITY_MAP = new HashMap<>();
    private static final Map<String, Integer> SURVEY_CATEGORY_MAP = new HashMap<>();
    private static final Map<String, Integer> SURVEY_STATE_MAP = new HashMap<>();

    private final Resources resources;
    private final DateFormat dateFormat;
    private final DateFormat timeFormat;

    public Formatter(Application application)
    {
        resources = application.getResources();
        // Both formats follow the device settings at construction time; later changes are not
        // picked up by this instance.
        dateFormat = android.text.format.DateFormat.getLongDateFormat(application);
        timeFormat = android.text.format.DateFormat.getTimeFormat(application);
    }

    public CharSequence dateTime(ZonedDateTime dateTime)
    {
        // Only the instant is kept, so the text is rendered in the formatter's default time zone
        // rather than the zone carried by dateTime.
        final Date date = new Date(dateTime.toInstant().toEpochMilli());
        return dateFormat.format(date) + " " + timeFormat.format(date);
    }

    public CharSequence feedbackSubject(Feedback feedback, User user)
    {
        final User from = feedback.from();
        final User to = feedback.to();

        // The checks run in order: anonymous to you, anonymous to someone, you as sender, you as
        // recipient, otherwise both names. Example: from null, to id 7, viewer id 7 gives the
        // anonymous-to-you string. to is never null-checked.
        return
                from == null && to.id() == user.id() ?
                        resources.getString(R.string.feedback_anonymous_to_you) :
                from == null ?
                        resources.getString(R.string.feedback_anonymous_to_user, to.name()) :
                from.id() == user.id() ?
                        resources.getString(R.string.feedback_you_to_user, to.name()) :
                to.id() == user.id() ?
                        resources.getString(R.string.feedback_user_to_you, from.name()) :
                // else
                        resources.getString(R.string.feedback_user_to_user, from.name(), to.name());
    }

    public CharSequence feedbackRating(int rating)
    {
        // Locale.US keeps ASCII digits; a rating of 3 gives "+3" and 0 gives "+0".
        return String.format(Locale.US, "+%d", rating);
    }

    public CharSequence feedbackVisibility(@Feedback.Visibility String visibility)
    {
        // An unknown or null visibility falls back to the "everyone" label.
        return resources.getString(getOrDefault(FEEDBACK_VISIBILITY_MAP, visibility, R.string.feedback_create_visibility_everyone));
    }

    public CharSequence surveyCategory(String category)
    {
        // An unknown or null category falls back to the appraisal interview label.
        return resources.getString(getOrDefault(SURVEY_CATEGORY_MAP, category, R.string.survey_category_appraisal_interview));
    }

    public CharSequence surveyState(String state)
    {
        // An unknown or null state falls back to the draft label.
        return resources.getString(getOrDefault(SURVEY_STATE_MAP, state, R.string.survey_state_draft));
    }

    @AvatarView.Type
    public int avatarTypeFromSurveySubjectType(String surveySubjectType)
    {
        // Only the exact string "Company" is a company; anything else, null included, is a user.
        return TextUtils.equals(surveySubjectType, "Company") ? AvatarView.TYPE_COMPANY : AvatarView.TYPE_USER;
    }

    /**
     * A key mapped to null is treated the same as a missing key.
     */
    private static <K, V> V getOrDefault(Map<K, V> map, K key, V defaultValue)
    {
        final V value = map.get(key);
        return value != null ? value : defaultValue;
    }

    /**
     * Keys must match the server strings exactly, since the lookup is case-sensitive.
     */
    static
    {
        FEEDBACK_VISIBILITY_MAP.put("everyone", R.string.feedback_create_visibility_everyone);
        FEEDBACK_VISIBILITY_MAP.put("recipient", R.string.feedback_create_visibility_recipient);
        FEEDBACK_VISIBILITY_MAP.put("manager", R.string.feedback_create_visibility_manager);

        SURVEY_CATEGORY_MAP.put("Garberio::Surveys::AppraisalInterview", R.string.survey_category_appraisal_interview);
        SURVEY_CATEGORY_MAP.put("Garberio::Surveys::Evaluation", R.string.survey_category_evaluation);
        SURVEY_CATEGORY_MAP.put("Garberio::Surveys::PublicSurvey", R.string.survey_category_public_survey);
        SURVEY_CATEGORY_MAP.put("Garberio::Surveys::StaffSatisfactionSurvey", R.string.survey_category_staff_satisfaction_survey);

        SURVEY_STATE_MAP.put("draft", R.string.survey_state_draft);
        SURVEY_STATE_MAP.put("ongoing", R.string.survey_state_ongoing);
        SURVEY_STATE_MAP.put("closed", R.string.survey_state_closed);
    }
}
