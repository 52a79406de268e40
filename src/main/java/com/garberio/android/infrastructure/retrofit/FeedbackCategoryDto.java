/*
 * Wire model for a feedback category returned by the API, turned into the domain category with
 * only its id and name.
 */
package com.garberio.android.infrastructure.retrofit;

import com.garberio.android.model.Feedback;

final class FeedbackCategoryDto {
    final long id;
    final String name;
    final boolean is_default;
    final boolean is_visible;

    FeedbackCategoryDto(long id, String name, boolean is_default, boolean is_visible) {
        this.id = id;
        this.name = name;
        this.is_default = is_default;
        this.is_visible = is_visible;
    }

    /**
     * is_default and is_visible are not carried over; callers that need ordering or filtering must
     * use them before converting.
     */
    Feedback.Category toCategory() {
        return Feedback.Category.create(id, name);
    }

    @Override
    public String toString() {
        return "FeedbackCategoryDto{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", is_default=" + is_default +
                ", is_visible=" + is_visible +
                '}';
    }
}
