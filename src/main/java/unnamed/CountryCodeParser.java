/*
 * Reads comma-separated lines from a reader into a list of country-code records, using one shared
 * instance. Lines that are empty or have fewer than three fields are skipped, and the third field
 * gains a leading plus sign. The reader is closed whether reading finishes, fails with an
 * IOException, or throws anything else.
 */
package unnamed;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

import com.norrono.driver.kit.model.MdCountryCode;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class CountryCodeParser {

    public static final CountryCodeParser INSTANCE = new CountryCodeParser();

    private CountryCodeParser() {

    }

    private final MdCountryCode parseLine(String str) {
        if (str == null || str.length() == 0) {
            return null;
        }
        // With limit 0 every field is kept, so "a,b,49,x" gives ("a", "b", "+49") and the fourth
        // field is ignored.
        List parts = StringsKt.split(str, new String[]{","}, false, 0);
        if (parts.size() >= 3) {
            return new MdCountryCode((String) parts.get(0), (String) parts.get(1), '+' + ((String) parts.get(2)));
        }
        return null;
    }

    public final List<MdCountryCode> readCountryCodes(BufferedReader reader) {
        Intrinsics.checkNotNullParameter(reader, "input");
        String readLine;
        ArrayList<MdCountryCode> arrayList = new ArrayList<>();
        try {
            // The last pass reads null at end of input; parseLine rejects it, so nothing is added
            // and the loop ends.
            do {
                readLine = reader.readLine();
                MdCountryCode parseLine = parseLine(readLine);
                if (parseLine != null) {
                    arrayList.add(parseLine);
                }
            } while (readLine != null);
            try {
                reader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (IOException e) {
            e.printStackTrace();
            try {
                reader.close();
            } catch (IOException e2) {
                e2.printStackTrace();
            }
        } catch (Throwable th) {
            try {
                reader.close();
            } catch (IOException e3) {
                e3.printStackTrace();
            }
            throw th;
        }
        return arrayList;
    }
}
