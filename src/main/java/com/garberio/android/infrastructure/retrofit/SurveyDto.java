/*
 * Holds one survey as it arrives from the server, with a nested subject and the current person's
 * response, and converts it into the model Survey. toSurvey parses the date strings with
 * ZonedDateTime and chooses the subject name, and toSurveys applies it to a whole list in order.
 */
package com.garberio.android.infrastructure.retrofit;

import com.garberio.android.model.Survey;

import java.util.ArrayList;
import java.util.List;

import org.threeten.bp.ZonedDateTime;

final class SurveyDto
{
    final long id;
    final String category;
    /**
     * Parsed with ZonedDateTime.parse, so it must be an ISO-8601 date-time with an offset; a null
     * or malformed value throws instead of yielding a survey.
     */
    final String deadline_at;
    final String subject_type;
    /**
     * Preferred over subject.name; the nested subject is only consulted when this is null.
     */
    final String subject_name;
    final String subject_avatar;
    final Subject subject;
    final String state;
    final int answered_responders_count;
    final int active_individual_responders_count;
    /**
     * Dereferenced unconditionally in toSurvey, so a null value here throws a
     * NullPointerException.
     */
    final Response individual_responder_for_current_person;

    SurveyDto(
            long id,
            String category,
            String deadline_at,
            String subject_type,
            String subject_name,
            String subject_avatar,
            Subject subject,
            String state,
            int answered_responders_count,
            int active_individual_responders_count,
            Response individual_responder_for_current_person)
    {
        this.id = id;
        this.category = category;
        this.deadline_at = deadline_at;
        this.subject_type = subject_type;
        this.subject_name = subject_name;
        this.subject_avatar = subject_avatar;
        this.subject = subject;
        this.state = state;
        this.answered_responders_count = answered_responders_count;
        this.active_individual_responders_count = active_individual_responders_count;
        this.individual_responder_for_current_person = individual_responder_for_current_person;
    }

    Survey toSurvey()
    {
        // The counts go in as active first and answered second, the reverse of the field order, so
        // swapping them here would silently exchange the two numbers.
        return Survey.dto(
                id,
                ZonedDateTime.parse(deadline_at),
                category,
                subject_type,
                subject_avatar,
                subject_name == null ? subject.name : subject_name,
                state,
                active_individual_responders_count,
                answered_responders_count,
                individual_responder_for_current_person.token,
                individual_responder_for_current_person.answered_at == null ? null : ZonedDateTime.parse(
                        individual_responder_for_current_person.answered_at),
                individual_responder_for_current_person.active);
    }

    /**
     * An empty input gives an empty list; any element that fails to convert aborts the whole list,
     * so one bad survey loses all of them.
     */
    static List<Survey> toSurveys(List<SurveyDto> surveyDtos)
    {
        final List<Survey> surveys = new ArrayList<>();

        for (SurveyDto surveyDto : surveyDtos)
        {
            surveys.add(surveyDto.toSurvey());
        }

        return surveys;
    }

    @Override
    public String toString()
    {
        return "SurveyDto{" +
               "id=" + id +
               ", category='" + category + '\'' +
               ", deadline_at='" + deadline_at + '\'' +
               ", subject_type='" + subject_type + '\'' +
               ", subject_name='" + subject_name + '\'' +
               ", subject_avatar='" + subject_avatar + '\'' +
               ", subject=" + subject +
               ", state='" + state + '\'' +
               ", answered_responders_count=" + answered_responders_count +
               ", active_individual_responders_count=" + active_individual_responders_count +
               ", individual_responder_for_current_person=" + individual_responder_for_current_person +
               '}';
    }

    /**
     * Fallback source for the subject name.
     */
    static final class Subject
    {
        final String name;

        Subject(String name)
        {
            this.name = name;
        }

        @Override
        public String toString()
        {
            return "Subject{" +
                   "name='" + name + '\'' +
                   '}';
        }
    }

    /**
     * The current person's response: the token, when it was answered (null if never) and whether
     * it is active.
     */
    static final class Response
    {
        final String token;
        final String answered_at;
        final boolean active;

        Response(String token, String answered_at, boolean active)
        {
            this.token = token;
            this.answered_at = answered_at;
            this.active = active;
        }

        @Override
        public String toString()
        {
            return "Response{" +
                   "token='" + token + '\'' +
                   ", answered_at='" + answered_at + '\'' +
                   ", active=" + active +
                   '}';
        }
    }
}
