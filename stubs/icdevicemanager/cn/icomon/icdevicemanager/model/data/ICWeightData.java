// Stand-in for the scale SDK's ICWeightData (no registry serves that SDK): one reading of the scale. The stand-in
// scale measures weight and impedance only; the body-composition fields stay 0 (the app computes those itself).
package cn.icomon.icdevicemanager.model.data;

public class ICWeightData {
    public boolean isStabilized;
    public double weight_kg;
    /** Impedance in ohms, 0 until the reading is stable. */
    public double imp;
    public double bmi;
    public double bodyFatPercent;
    public double musclePercent;
    public double moisturePercent;
    public double boneMass;
    public double proteinPercent;
    public double visceralFat;
    public double smPercent;
    public double physicalAge;
    public int bmr;

    public double getWeight_kg() {
        return weight_kg;
    }
}
