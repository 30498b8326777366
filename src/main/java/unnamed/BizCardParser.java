/*
 * Turns decoded text that starts with "BIZCARD:" into a CardInfo, and returns null for any other
 * prefix. Each labeled field is pulled from the raw text, the two name parts are joined into one,
 * and the three phone fields are gathered into one array before everything is packed into the
 * result.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class BizCardParser extends CardParser {

    /**
     * Joins the two name parts with a single space. When one part is null the other is returned
     * unchanged, so two nulls give null.
     */
    private static String buildName(String firstName, String lastName) {
        if (firstName == null) {
            return lastName;
        }
        if (lastName == null) {
            return firstName;
        }
        return firstName + ' ' + lastName;
    }

    /**
     * Keeps the non-null numbers in B:, M:, F: order. For example, only number1 and number3
     * present gives a two-element array; with none present the result is null rather than an empty
     * array.
     */
    private static String[] buildPhoneNumbers(String number1, String number2, String number3) {
        List<String> numbers = new ArrayList<>(3);
        if (number1 != null) {
            numbers.add(number1);
        }
        if (number2 != null) {
            numbers.add(number2);
        }
        if (number3 != null) {
            numbers.add(number3);
        }
        int size = numbers.size();
        if (size == 0) {
            return null;
        }
        return numbers.toArray(new String[size]);
    }

    @Override
    public CardInfo parse(DecodeResult bizcard) {
        String rawText = ParseUtils.getText(bizcard);
        // startsWith compares exactly, so the prefix must be uppercase and at the very start.
        if (!rawText.startsWith("BIZCARD:")) {
            return null;
        }
        String firstName = findField("N:", rawText, true);
        String lastName = findField("X:", rawText, true);
        String fullName = buildName(firstName, lastName);
        String title = findField("T:", rawText, true);
        String org = findField("C:", rawText, true);
        String[] addresses = findFields("A:", rawText, true);
        String number1 = findField("B:", rawText, true);
        String number2 = findField("M:", rawText, true);
        String number3 = findField("F:", rawText, true);
        String[] phoneNumbers = buildPhoneNumbers(number1, number2, number3);
        String email = findField("E:", rawText, true);
        // Only the name and email go through ParseUtils.cleanValue. Title, organization, addresses
        // and phones are passed as found, and every other CardInfo slot is null.
        return new CardInfo(
            ParseUtils.cleanValue(fullName),
            null,
            null,
            phoneNumbers,
            null,
            ParseUtils.cleanValue(email),
            null,
            null,
            null,
            addresses,
            null,
            org,
            null,
            title,
            null,
            null);
    }
}
