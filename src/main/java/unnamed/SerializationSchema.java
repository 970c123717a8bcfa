/*
 * Copies a scanner's expression, name, revision, order, required flag, version, style, text and
 * type once at construction. It exposes most of them through RevisionedSource getters: payload
 * returns the expression, ready the required flag, status the name, and source the style.
 */
package unnamed;

class SerializationSchema implements RevisionedSource {
  private final SchemaExpression expression;
  private final ResultSource name;
  private final SchemaRevision revision;
  private final RouteListener order;
  private final boolean required;
  private final FieldContract version;
  private final SchemaStyle style;
  private final FieldContract text;
  private final Class type;

  public SerializationSchema( SchemaScanner info, ConverterContext settings ) throws Exception {
    // Only this step takes the settings and may throw, which the constructor passes on as
    // Exception; the remaining steps are plain reads.
    expression = info.createExpression( settings );
    name = info.getName();
    revision = info.getRevision();
    order = info.getOrder();
    required = info.isRequired();
    version = info.getVersion();
    style = info.getStyle();
    text = info.getText();
    type = info.getType();
  }

  @Override
  public SchemaExpression getPayload() {
    return expression;
  }

  @Override
  public boolean isReady() {
    return required;
  }

  @Override
  public ResultSource getStatus() {
    return name;
  }

  @Override
  public SchemaStyle getSource() {
    return style;
  }

  @Override
  public SchemaRevision getRevision() {
    return revision;
  }

  @Override
  public FieldContract getVersion() {
    return version;
  }

  @Override
  public String toString() {
    // Names only the type, giving "schema for " followed by the class's string form.
    return String.format( "schema for %s", type );
  }
}
