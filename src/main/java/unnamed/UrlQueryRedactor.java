/*
 * Redaction runs through the Companion's redactQueryParams. queryRegex captures the text between
 * the first ? and any #; that text is split on &, each piece is split on its first =, and values
 * whose key is found by any pattern are replaced. The rebuilt pieces are joined with & and put in
 * place of the original query text in the url. For example a/p?token=abc&page=2#top with pattern
 * token and replacement *** becomes a/p?token=***&page=2#top.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

//Replaces the values of URL query parameters whose keys match one of the given patterns,
//keeping the rest of the URL intact.
public final class UrlQueryRedactor {

    public static final Companion Companion = new Companion(null);

    /**
     * Needs at least one character before ?, and group 1 stops before the fragment. A url with no
     * query, or an empty one, does not match.
     */
    private static final Regex queryRegex = new Regex("^[^?#]+\\?([^#]+)");

    public static final Regex getQueryRegex() {
        return queryRegex;
    }

    public static final class Companion {

        public final String redactQueryParams(String url, String replacement, List<Regex> regex) {
            String queryString;
            Intrinsics.checkNotNullParameter(url, "url");
            Intrinsics.checkNotNullParameter(replacement, "replacement");
            Intrinsics.checkNotNullParameter(regex, "regex");
            MatchResult queryParameters = UrlQueryRedactor.getQueryRegex().find(url, 0);
            List<String> groupValues;
            if (queryParameters != null && (groupValues = queryParameters.getGroupValues()) != null) {
                queryString = groupValues.get(1);
            } else {
                queryString = null;
            }

            if (queryString == null) {
                // No query means the url is returned untouched.
                return url;
            }
            List<String> splittedQueryParameters = StringsKt.split(queryString, new String[]{"&"}, false, 0);
            Collection<String> arrayList = new ArrayList<>(splittedQueryParameters.size());
            for (String parameterPair : splittedQueryParameters) {
                // Limit 2 keeps later = signs in the value, so a=b=c yields key a and value b=c.
                List queryParameterKV = StringsKt.split(parameterPair, new String[]{"="}, false, 2);
                String key = (String) CollectionsKt.getOrNull(queryParameterKV, 0);
                String value = (String) CollectionsKt.getOrNull(queryParameterKV, 1);
                StringBuilder stringBuilder;
                if (key != null && value != null) {
                    boolean shouldBeMasked = false;
                    Iterable list = regex;
                    if (!(list instanceof Collection) ||
                            !regex.isEmpty()) {
                        Iterator<Regex> listIterator = regex.iterator();
                        while (listIterator.hasNext()) {
                            // find matches anywhere in the key, so a pattern token also masks
                            // access_token. An empty pattern list masks nothing.
                            if (listIterator.next().find(key, 0) != null) {
                                shouldBeMasked = true;
                                break;
                            }
                        }
                    }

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
                    // Pieces with no = have no value and are kept as they were.
                    arrayList.add(parameterPair);
                }
            }
            // joinToString with limit -1 never truncates.
            return StringsKt.replace(url, queryString, CollectionsKt.joinToString(arrayList, "&", "", "", -1, "...", null), false);
        }


        private Companion() {

        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

    }

}
