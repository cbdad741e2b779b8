/*
 * Checks the bead model through Abac's static helpers on newly built abaci, tracing values by hand
 * after each bead move.
 */
package net.valrerel.abacus.app;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The bead model: a column counts its five-bead and its highest raised unit bead.
 */
public class AbacTest {

    @Test
    public void aColumnCountsTheFiveBeadAndItsHighestRaisedUnitBead() {
        // A single column, indexed [column][bead]. Bead 0 is the five-bead, as the 5 + 2 = 7 case
        // below shows.
        Abac[][] abacus = Abac.setAbacus(null, 1);
        abacus[0][3].setMoved(true, abacus);
        assertEquals(3, Abac.abacusValue(abacus));
        // With bead 3 up, raising bead 1 brings the column down to 1, not 3.
        abacus[0][1].setMoved(true, abacus);
        assertEquals(1, Abac.abacusValue(abacus));
        // Lowering a bead that is not counted changes nothing.
        abacus[0][4].setMoved(false, abacus);
        assertEquals(1, Abac.abacusValue(abacus));
        abacus[0][4].setMoved(true, abacus);
        // Bead 4 raised and bead 2 lowered still leave bead 1 the one counted: 1.
        abacus[0][2].setMoved(false, abacus);
        assertEquals(1, Abac.abacusValue(abacus));
        abacus[0][1].setMoved(false, abacus);
        assertEquals(0, Abac.abacusValue(abacus));
        abacus[0][0].setMoved(true, abacus);
        abacus[0][2].setMoved(true, abacus);
        // Five-bead plus unit bead 2: 5 + 2 = 7; dropping the five-bead leaves 2.
        assertEquals(7, Abac.abacusValue(abacus));
        abacus[0][0].setMoved(false, abacus);
        assertEquals(2, Abac.abacusValue(abacus));
    }

    @Test
    public void digitsGoInFromTheUnitsColumnAndColumnsWeighByTens() {
        Abac[][] abacus = Abac.setAbacus(null, 3);
        // 907 fills all three columns; the middle one, index 1, holds the 0.
        Abac.setValueAbacus(907, abacus);
        assertEquals(907, Abac.abacusValue(abacus));
        assertEquals(0, Abac.columnValue(abacus[1]));
        // setValueAbacus(0) does not clear the columns: the earlier 907 stays.
        Abac.setValueAbacus(0, abacus);
        assertEquals(907, Abac.abacusValue(abacus));
    }
}
