package net.valrerel.abacus.app;

/**
 * Three numbers to be added in turn; a negative one is taken away.
 */
public class ThreeNumbers {
    int num1, num2, num3;

    public ThreeNumbers(int num1, int num2, int num3) {
        this.num1 = num1;
        this.num2 = num2;
        this.num3 = num3;
    }
}
