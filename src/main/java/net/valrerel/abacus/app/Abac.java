/*
 * Models an abacus as columns of five beads, column 0 being the ones place. The bead at position 1
 * counts five, and a moved bead at position p from 2 to 5 counts p-1. setAbacus builds the array,
 * setValueAbacus and setMoved set bead flags, and columnValue and abacusValue read them back
 * through getValue.
 */
package net.valrerel.abacus.app;

public class Abac {
    private int position;
    private boolean moved;
    private int column;

    public Abac (int position, boolean moved, int column){
        this.position = position;
        this.moved = moved;
        this.column = column;
    }

    /**
     * Precondition: number is a single digit. For 7 it flags a[0] (five) and a[2] (position 3,
     * worth 2); flags already set are not cleared.
     */
    public static void setValueColumn(int number, Abac[] a){
        if (number >= 5){
            a[0].moved = true;
            a[number-5].moved = true;
        }
        else if (number > 0) { a[number].moved = true; }
    }

    public static void setValueAbacus(int number, Abac[][] abacus){
        int j = 0;
        int m; //to store the modulus of the value.
        // Fills one column per decimal digit, ones first, so number may have no more digits than
        // there are columns.
        while (number != 0) {
            m = number % 10;
            setValueColumn(m, abacus[j]);
            j ++;
            number = number/10;
        }
    }

    static int columnValue(Abac[] a){
        int sum = 0;
        for (Abac anA : a) {
            sum += anA.getValue();
        }
        return sum;
    }

    public static int abacusValue(Abac[][] a){
        int value = 0;
        for (int i = 0; i < a.length; i++){
            // Weights column i by 10^i; e.g. columns worth 3 and 1 give 3 + 10 = 13. The +=
            // narrows the double product back to int.
            value += columnValue(a[i]) * Math.pow(10, i);
        }
        return value;
    }

    /**
     * Returns a new array of noOfColumns columns, each holding unmoved beads at positions 1 to 5.
     */
    public static Abac[][] setAbacus(Abac[][] a, int noOfColumns){
        a = new Abac[noOfColumns][];
        for (int i = 0; i < noOfColumns; i++) {
            a[i] = new Abac[5];
        }
        for (int i = 0; i < noOfColumns; i++){
            for (int j = 1; j <= 5; j++){
                a[i][j-1] = new Abac(j, false, i);
            }
        }
        return a;
    }


    public static void main(String[] args){
    }


    
    public void setMoved(boolean moved, Abac[][] abac) {
        if (this.position == 1){
            this.moved = moved;
        }
        else if  (moved) {
            for (int i = 1; i < 5; i++) {
                if (i == this.position - 1) {
                    abac[this.column][i].moved = true;
                } else {
                    abac[this.column][i].moved = false;
                }
            }
        }
        else if (!moved){
        	// Lowering bead p while it or a higher bead is flagged leaves p-2 units. E.g. lowering
        	// position 3 from a count of 3 flags index 1, which is worth 1.
        	boolean flag = false;
            for (int i = this.position - 1; i < 5; i++){
                if (abac[column][i].moved) {
                    flag = true;
                    break;
                }
            }
            if (flag) {
                for (int i = 1; i < 5; i++) {
                    abac[this.column][i].moved = false;
                }
                if (this.position != 2) {
                	abac[this.column][this.position - 2].moved = true;
                }
            }
        }
        this.moved = moved;
    }

    
    int getValue(){
        if (this.position == 1 && this.moved)return 5;
        else { 
        	if (this.moved)return this.position - 1; 
        	else return 0; 
        }
    }
}
