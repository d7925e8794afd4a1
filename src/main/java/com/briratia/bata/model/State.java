package com.briratia.bata.model;

public class State {
    private String stateCode;
    private String stateName;

    public State() {
    }

    public State(String stateCode, String stateName) {
        this.stateCode = stateCode;
        this.stateName = stateName;
    }

    public String getStateCode() {
        return stateCode;
    }

    public void setStateCode(String stateCode) {
        this.stateCode = stateCode;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    /**
     * The state spinners show this text through ArrayAdapter, and read it back as the state name.
     */
    @Override
    public String toString() {
        return stateName;
    }
}
