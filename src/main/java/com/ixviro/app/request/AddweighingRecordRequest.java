/*
 * An abstract base that holds the body-composition figures. The two subclasses add only the
 * owner's id, so one code path can fill the figures and then choose a user or a visitor body.
 * Every figure has a setter. Only body fat percentage has a getter, so code that holds a built
 * request can read that one value back.
 */
package com.ixviro.app.request;

/**
 * The figures computed from one stable reading, shared by the user's and a visitor's
 * app/weighingRecord/add bodies.
 */
public abstract class AddweighingRecordRequest {
    private double weight;
    private double bmi;
    private double bodyFatPercentage;
    /**
     * This is the only whole-number figure, a grade. All the others are doubles.
     */
    private int visceralFatGrade;
    private double muscleMass;
    private double boneMass;
    private double proteinContent;
    private double moistureContent;
    private double subcutaneousFatPercentage;
    /**
     * This is a double like the masses, so a fractional age is kept as it was computed.
     */
    private double physiologicalAge;
    private double basalMetabolicRate;

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public void setBmi(double bmi) {
        this.bmi = bmi;
    }

    /**
     * This getter is the only way to read a figure back from a request that has already been
     * filled.
     */
    public double getBodyFatPercentage() {
        return bodyFatPercentage;
    }

    public void setBodyFatPercentage(double bodyFatPercentage) {
        this.bodyFatPercentage = bodyFatPercentage;
    }

    public void setVisceralFatGrade(int visceralFatGrade) {
        this.visceralFatGrade = visceralFatGrade;
    }

    public void setMuscleMass(double muscleMass) {
        this.muscleMass = muscleMass;
    }

    public void setBoneMass(double boneMass) {
        this.boneMass = boneMass;
    }

    public void setProteinContent(double proteinContent) {
        this.proteinContent = proteinContent;
    }

    public void setMoistureContent(double moistureContent) {
        this.moistureContent = moistureContent;
    }

    public void setSubcutaneousFatPercentage(double subcutaneousFatPercentage) {
        this.subcutaneousFatPercentage = subcutaneousFatPercentage;
    }

    public void setPhysiologicalAge(double physiologicalAge) {
        this.physiologicalAge = physiologicalAge;
    }

    public void setBasalMetabolicRate(double basalMetabolicRate) {
        this.basalMetabolicRate = basalMetabolicRate;
    }
}
