/*
 * Supplies a document, text and typed converters, and reports whether a value is present.
 */
package unnamed;

interface ValueSource {
    DocumentNode getDocument() throws Exception;

    FieldContract getText() throws Exception;

    FieldContract createConverter(Class type);

    boolean hasValue();
}
