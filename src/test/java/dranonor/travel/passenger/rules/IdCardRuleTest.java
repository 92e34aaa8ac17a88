package dranonor.travel.passenger.rules;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import dranonor.travel.utils.validation.PhoneValidator;

/** The card-binding screens refuse an ID number before asking the bank for a code unless it passes this check. */
public class IdCardRuleTest {

    /** 18 digits end in the check character of the weighted sum (X in either case); 15 digits carry none. */
    @Test
    public void eighteenDigitNumbersMustEndInTheirCheckCharacter() {
        assertTrue(PhoneValidator.isValidIdCard("11010519491231002X"));
        assertTrue(PhoneValidator.isValidIdCard("11010519491231002x"));
        assertTrue(PhoneValidator.isValidIdCard("440524188001010014"));
        assertFalse(PhoneValidator.isValidIdCard("440524188001010013"));
        assertFalse(PhoneValidator.isValidIdCard("110105194912310021"));
        assertTrue(PhoneValidator.isValidIdCard("110105491231002"));
        assertFalse(PhoneValidator.isValidIdCard("11010549123100"));
        assertFalse(PhoneValidator.isValidIdCard("1101054912310029"));
    }
}
