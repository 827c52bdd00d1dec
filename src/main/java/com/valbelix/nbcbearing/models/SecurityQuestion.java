/*
 * Pairs a boxed Long id with question text; the accessors read and write the public fields, and
 * both are null until set.
 */
package com.valbelix.nbcbearing.models;

public final class SecurityQuestion {
    public Long id;
    public String question;

    public final Long getId() {
        return this.id;
    }

    public final void setId(Long id) {
        this.id = id;
    }

    public final String getQuestion() {
        return this.question;
    }

    public final void setQuestion(String question) {
        this.question = question;
    }
}
