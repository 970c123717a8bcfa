/*
 * Converts a collection whose entries may be of several declared types. read and write choose a
 * field contract either from the annotation's text contract or by looking up the node's name,
 * resolved through nameFormat, in the annotation's document. writeTo finds each entry's contract
 * from its runtime class and writes the entry through that contract's converter as a one-element
 * collection. Every converter is obtained from the shared ConverterContext.
 */
package unnamed;

import java.util.Collection;
import java.util.Collections;
import java.util.Set;

class CollectionConverter implements CompositeConverter {
    private final NameStyle style;
    private final PathExpression nameFormat;
    private final EntryMap strategy;
    private final ConverterContext source;
    private final ValueSource annotation;
    private final PropertyInfo type;

    public CollectionConverter(ConverterContext source, ValueSource annotation, PathExpression nameFormat, PropertyInfo type) throws Exception {
        this.strategy = annotation.getDocument();
        this.style = source.getStyle();
        this.source = source;
        this.annotation = annotation;
        this.type = type;
        this.nameFormat = nameFormat;
    }

    @Override
    public Object read(ReadNode value) throws Exception {
        // When the annotation has a text contract, reading always goes through it, whatever the
        // node is named.
        if (annotation.getText() == null) {
            return readByName(value);
        }
        return readText(value);
    }

    @Override
    public Object write(ReadNode value, Object object) throws Exception {
        // writeByName always runs; when a text contract exists, writeText runs too and its result
        // replaces the name-based one.
        Object result = writeByName(value, object);

        if (annotation.getText() != null) {
            result = writeText(value, object);
        }
        return result;
    }

    @Override
    public void writeTo(WriteNode output, Object source) throws Exception {
        Collection collection = (Collection) source;

        // With hasValue, an empty collection writes nothing and removes the output node unless it
        // was already written. Without hasValue, an empty collection simply loops zero times.
        if (annotation.hasValue()) {
            if (!collection.isEmpty()) {
                writeEntries(output, collection);
            } else if (!output.isWritten()) {
                output.remove();
            }
        } else {
            writeEntries(output, collection);
        }
    }

    private Object readByName(ReadNode value) throws Exception {
        String name = value.getName();
        name = nameFormat.resolve(name);

        FieldContract contract = strategy.get(name);
        Converter2 converter = contract.getConverter(source);

        return converter.read(value);
    }

    private Object writeByName(ReadNode value, Object object) throws Exception {
        String name = value.getName();
        name = nameFormat.resolve(name);

        FieldContract contract = strategy.get(name);
        Converter2 converter = contract.getConverter(source);

        return converter.read(value, object);
    }

    private Object readText(ReadNode value) throws Exception {
        FieldContract contract = annotation.getText();
        Converter2 converter = contract.getConverter(source);

        return converter.read(value);
    }

    private Object writeText(ReadNode value, Object object) throws Exception {
        FieldContract contract = annotation.getText();
        Converter2 converter = contract.getConverter(source);

        // The text converter reads from the parent node, not from the value node itself.
        return converter.read(value.getParent(), object);
    }

    private void writeEntry(WriteNode output, Object entry, FieldContract option) throws Exception {
        // The converter is fetched with the source field before the local named source hides it on
        // the next line.
        Converter2 converter = option.getConverter(source);
        // The entry is wrapped in a one-element set, so the per-entry converter always receives a
        // collection.
        Set<Object> source = Collections.singleton(entry);

        if (!option.isInline()) {
            String name = option.getName();
            name = style.format(name);
            // Inline contracts never rename the node; non-inline ones rename it only while it is
            // still unwritten.
            if (!output.isWritten()) {
                output.setName(name);
            }
        }
        converter.write(output, source);
    }

    private void writeEntries(WriteNode output, Collection source) throws Exception {
        for (Object entry : source) {
            // Null entries are skipped and are not checked against the declared types.
            if (entry != null) {
                Class entryType = entry.getClass();
                FieldContract option =
                        annotation.createConverter(entryType);

                // An entry class with no declared contract stops the write, and the exception
                // names the class, the property type and the annotation.
                if (option == null) {
                    throw new UnionEntryException("Entry of %s not declared in %s with annotation %s", entryType, type, annotation);
                }
                writeEntry(output, entry, option);
            }
        }
    }
}
