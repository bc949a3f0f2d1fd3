/*
 * Holds voltage, current, resistance and power and solves for two unknowns from the two known
 * values. The type is the 4-bit mask CalculatorPanel uses (8 voltage, 4 current, 2 resistance, 1
 * power), with set bits marking the unknowns. setKnownValues stores the clear-bit values, solve
 * computes the rest, and hasError reports whether solve hit a zero divisor. getValue exposes the
 * four values by index in that same order.
 */
package app.calc;

public class CircuitSolver {
    double current;
    int errorCode;
    final String label;
    final int lowIndex;
    final int highIndex;
    double power;
    double resistance;
    double voltage;

    public CircuitSolver(double v, double i) {
        label = "";
        lowIndex = 0;
        highIndex = -1;
        // Derives the other two values from voltage and current: 12 and 2 give resistance 6 and
        // power 2 × 2 × 6 = 24.
        this.voltage = v;
        this.current = i;
        this.resistance = v / i;
        this.power = this.current * this.current * this.resistance;
    }

    public int solve(int type) {
        // Reset on every call so an earlier error doesn't persist; a type outside the six cases
        // changes nothing and returns 0.
        this.errorCode = 0;
        switch (type) {
            case 3:
                // Each case guards the value it divides by and sets -1 when that value is zero,
                // leaving the unknowns unchanged.
                if (this.current != 0.0d) {
                    this.power = this.voltage * this.current;
                    this.resistance = this.voltage / this.current;
                    break;
                } else {
                    this.errorCode = -1;
                    break;
                }
            case 5:
                if (this.resistance != 0.0d) {
                    this.current = this.voltage / this.resistance;
                    this.power = (this.voltage * this.voltage) / this.resistance;
                    break;
                } else {
                    this.errorCode = -1;
                    break;
                }
            case 6:
                if (this.power != 0.0d) {
                    this.resistance = (this.voltage * this.voltage) / this.power;
                    this.current = this.voltage / this.resistance;
                    break;
                } else {
                    this.errorCode = -1;
                    break;
                }
            case 9:
                // Voltage is computed before the zero check, so it is updated even when this case
                // then reports an error.
                this.voltage = this.current * this.resistance;
                if (this.resistance != 0.0d) {
                    this.power = (this.voltage * this.voltage) / this.resistance;
                    break;
                } else {
                    this.errorCode = -1;
                    break;
                }
            case 10:
                if (this.current != 0.0d) {
                    // Example: power 24 and current 2 give resistance 24 / 2 / 2 = 6, then voltage
                    // 2 × 6 = 12.
                    this.resistance = this.power / this.current / this.current;
                    this.voltage = this.current * this.resistance;
                    break;
                } else {
                    this.errorCode = -1;
                    break;
                }
            case 12:
                if (this.resistance != 0.0d) {
                    // Example: power 24 and resistance 6 give current √4 = 2, then voltage 2 × 6 =
                    // 12.
                    this.current = Math.sqrt(this.power / this.resistance);
                    this.voltage = this.current * this.resistance;
                    break;
                } else {
                    this.errorCode = -1;
                    break;
                }
        }
        return this.errorCode;
    }

    public double getCurrent() {
        return this.current;
    }

    public double getPower() {
        return this.power;
    }

    public double getResistance() {
        return this.resistance;
    }

    public double getValue(int index) {
        // Index order is voltage, current, resistance, power; anything outside 0 to 3 returns -1.
        if (index < 0 || index >= 4) {
            return -1.0d;
        }
        double[] values = {this.voltage, this.current, this.resistance, this.power};
        return values[index];
    }

    public double getVoltage() {
        return this.voltage;
    }

    public boolean hasError() {
        if (this.errorCode != 0) {
            return true;
        }
        return false;
    }

    public void setCurrent(double current) {
        this.current = current;
    }

    public void setPower(double power) {
        this.power = power;
    }

    public void setResistance(double resistance) {
        this.resistance = resistance;
    }

    public void setKnownValues(double v, double i, double r, double w, int type) {
        // Only the clear bits of type are assigned, so the unknowns keep their old values; type 3,
        // for example, sets just voltage and current.
        int[] indexes = BitMaskUtil.fromComplementMask(type).toArray();
        for (int index : indexes) {
            if (index == 0) {
                this.voltage = v;
            }
            if (index == 1) {
                this.current = i;
            }
            if (index == 2) {
                this.resistance = r;
            }
            if (index == 3) {
                this.power = w;
            }
        }
    }

    public void setVoltage(double voltage) {
        this.voltage = voltage;
    }
}
