/*
 * A mutable node in a story's script. Each step links to the steps before and after it and carries
 * its type, the Person involved and the owning Story. A step may also hold further steps as
 * actions. Every field is filled through setters after construction.
 */
package com.app.tales.Model;

import java.util.List;

public class Step {

    private long idStepPk;
    private String message;
    /**
     * previousStep and nextStep form a two-way chain, but setting one side does not update the
     * other step.
     */
    private Step previousStep;
    private Step nextStep;

    private StepType stepType;
    private Person person;
    private Story story;
    /**
     * Stays null until setActions is called, so callers must check it before iterating.
     */
    private List<Step> actions;
    /**
     * Starts false on each new step and changes only through its setter.
     */
    private boolean alreadyRunAnimation = false;

    /**
     * Defaults to 0 until a colour is set.
     */
    private int stepBackColor;

    public Person getPerson() {
        return person;
    }

    public void setPerson(Person person) {
        this.person = person;
    }

    public Step getPreviousStep() {
        return previousStep;
    }

    public void setPreviousStep(Step previousStep) {
        this.previousStep = previousStep;
    }

    public StepType getStepType() {
        return stepType;
    }

    public void setStepType(StepType stepType) {
        this.stepType = stepType;
    }

    public Story getStory() {
        return story;
    }

    public void setStory(Story story) {
        this.story = story;
    }

    public long getIdStepPk() {
        return idStepPk;
    }

    public void setIdStepPk(long idStepPk) {
        this.idStepPk = idStepPk;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Step getNextStep() {
        return nextStep;
    }

    public void setNextStep(Step nextStep) {
        this.nextStep = nextStep;
    }

    public List<Step> getActions() {
        return actions;
    }

    public void setActions(List<Step> actions) {
        this.actions = actions;
    }

    public boolean isAlreadyRunAnimation() {
        return alreadyRunAnimation;
    }

    public void setAlreadyRunAnimation(boolean alreadyRunAnimation) {
        this.alreadyRunAnimation = alreadyRunAnimation;
    }

    public int getStepBackColor() {
        return stepBackColor;
    }

    public void setStepBackColor(int stepBackColor) {
        this.stepBackColor = stepBackColor;
    }
}
