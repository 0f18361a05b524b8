/*
 * Holds a step category as a numeric key and a title.
 */
package com.app.tales.Model;

public class StepType {

    private long idStepTypePk;
    private String title;

    public long getIdStepTypePk() {
        return idStepTypePk;
    }

    public void setIdStepTypePk(long idStepTypePk) {
        this.idStepTypePk = idStepTypePk;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
