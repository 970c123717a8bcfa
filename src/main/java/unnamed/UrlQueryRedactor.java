package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

//Replaces the values of URL query parameters whose keys match one of the given patterns,
//keeping the rest of the URL intact.
public final class UrlQueryRedactor {

    public static final Companion Companion = new Companion(null);

    private static final RegexPattern queryRegex = new RegexPattern("^[^?#]+\\?([^#]+)");

    public static final RegexPattern getQueryRegex() {
        return queryRegex;
    }

    public static final class Companion {

        public final String redactQueryParams(String url, String replacement, List<RegexPattern> regex) {
            String queryString;
            Intrinsics.checkNotNullParameter(url, "url");
            Intrinsics.checkNotNullParameter(replacement, "replacement");
            Intrinsics.checkNotNullParameter(regex, "regex");
            RegexMatchResult queryParameters = RegexPattern.find(UrlQueryRedactor.getQueryRegex(), url, 0, 2, null);
            List<String> groupValues;
            if (queryParameters != null && (groupValues = queryParameters.getGroupValues()) != null) {
                queryString = groupValues.get(1);
            } else {
                queryString = null;
            }

            // No query, or nothing between '?' and '#', returns the url unchanged.
            if (queryString == null) {
                return url;
            }
            List<String> splittedQueryParameters = StringUtilsKt.splitByStrings(queryString, new String[]{"&"}, false, 0, 6, null);
            Collection<String> arrayList = new ArrayList<>(CollectionUtilsKt.sumByInt(splittedQueryParameters, 10));
            for (String parameterPair : splittedQueryParameters) {
                // A pair missing a key or a value is copied below exactly as it was.
                List queryParameterKV = StringUtilsKt.splitByStrings(parameterPair, new String[]{"="}, false, 0, 6, null);
                String key = (String) CollectionUtilsKt.elementAt(queryParameterKV, 0);
                String value = (String) CollectionUtilsKt.elementAt(queryParameterKV, 1);
                StringBuilder stringBuilder;
                if (key != null && value != null) {
                    boolean shouldBeMasked = false;
                    Iterable list = regex;
                    // An empty pattern list masks nothing; otherwise the first pattern found in
                    // the key ends the search.
                    if (!(list instanceof Collection) ||
                            !regex.isEmpty()) {
                        Iterator<RegexPattern> listIterator = regex.iterator();
                        while (listIterator.hasNext()) {
                            if (RegexPattern.find(listIterator.next(), key, 0, 2, null) != null) {
                                shouldBeMasked = true;
                                break;
                            }
                        }
                    }

                    // Only the value is replaced; the key and '=' are kept.
                    if (shouldBeMasked) {
                        stringBuilder = new StringBuilder();
                        stringBuilder.append(key);
                        stringBuilder.append('=');
                        stringBuilder.append(replacement);
                        arrayList.add(stringBuilder.toString());
                    } else {
                        stringBuilder = new StringBuilder();
                        stringBuilder.append(key);
                        stringBuilder.append('=');
                        stringBuilder.append(value);
                        arrayList.add(stringBuilder.toString());
                    }
                } else {
                    arrayList.add(parameterPair);
                }
            }
            // The original query text is swapped for the rebuilt one. Example: "?token=abc&x=1"
            // with a pattern matching "token" and replacement "***" becomes "?token=***&x=1".
            return StringUtilsKt.replaceSequence$default(url, queryString, CollectionUtilsKt.joinToString$default(arrayList, "&", null, null, 0, null, null, 62, null), false, 4, null);
        }


        private Companion() {

        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

    }

}
