/*
 * Describes one class for mapping by scanning it once, at construction, and then answering
 * queries. The constructor runs a fixed sequence on a StructureBuilder: it assembles the type,
 * feeds in every annotated field and then every annotated method, commits and validates, and
 * finally builds the ParameterBinding, after which the builder reference is dropped. Lifecycle
 * methods, order, parameters and argument factories come from a MemberScanner. Optionality, result
 * source, text, version and value-node creation come from the ParameterBinding.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.util.Iterator;
import java.util.List;

class ElementDescriptor implements TypeDescription {
   private ParameterBinding parameterBinding;
   /**
    * Created in the constructor and never replaced; every lifecycle-method and parameter getter
    * delegates to it.
    */
   private MemberScanner builder;
   /**
    * Only usable during construction: completeBinding sets it to null, so any scan step run
    * afterwards would fail with a NullPointerException.
    */
   private StructureBuilder visitor;
   private TypeUtils typeUtils;
   private ConfigOptions options;

   public ElementDescriptor(ConfigOptions options, TypeUtils typeUtils) throws Exception {
      this.builder = new MemberScanner(options, typeUtils);
      this.visitor = new StructureBuilder(this, options, typeUtils);
      this.typeUtils = typeUtils;
      this.options = options;
      // Must run last, since scan uses both builder fields set above, and the ParameterBinding
      // getters below depend on it having completed.
      this.scan(options);
   }

   private void completeBinding(ConfigOptions options) throws Exception {
      Class type = options.getType();
      // Builds the binding only if none exists yet, then releases the builder whether or not it
      // was used.
      if (this.parameterBinding == null) {
         this.parameterBinding = this.visitor.build(type);
      }

      this.visitor = null;
   }

   private void scanFields(ConfigOptions options) throws Exception {
      Class type = options.getType();
      MemberKind mode = options.getMemberKind();
      Iterator labels = this.typeUtils.getFields(type, mode).iterator();

      while(labels.hasNext()) {
         UnionLabel label = (UnionLabel)labels.next();
         Annotation annotation = label.getAnnotation();
         // Unannotated fields are skipped; only labels carrying an annotation reach the builder.
         if (annotation != null) {
            this.visitor.process(label, annotation);
         }
      }

   }

   private void scanMethods(ConfigOptions options) throws Exception {
      Class type = options.getType();
      MemberKind mode = options.getMemberKind();
      Iterator labels = this.typeUtils.getMethods(type, mode).iterator();

      while(labels.hasNext()) {
         UnionLabel label = (UnionLabel)labels.next();
         Annotation annotation = label.getAnnotation();
         if (annotation != null) {
            this.visitor.process(label, annotation);
         }
      }

   }

   private void assembleType(ConfigOptions options) throws Exception {
      Class type = options.getType();
      this.visitor.assemble(type);
   }

   /**
    * Order matters: the type is assembled before members are processed, fields go before methods,
    * and commit and validate see the full member set before the binding is built.
    */
   private void scan(ConfigOptions options) throws Exception {
      this.assembleType(options);
      this.scanFields(options);
      this.scanMethods(options);
      this.commitType(options);
      this.completeBinding(options);
   }

   private void commitType(ConfigOptions options) throws Exception {
      Class type = options.getType();
      this.visitor.commit(type);
      this.visitor.validate(type);
   }

   @Override
   public boolean isPrimitive() {
      return this.options.isPrimitive();
   }

   @Override
   public boolean isOptional() {
      return this.parameterBinding.isOptional();
   }

   @Override
   public ResultSource getResultSource() {
      return this.parameterBinding.getParameterType();
   }

   @Override
   public ArgumentFactory getArgumentFactory() {
      return this.builder.getArgumentFactory();
   }

   @Override
   public RouteListener getAccessor() {
      return this.builder.getAccessor();
   }

   @Override
   public ValueNode createValueNode() {
      return this.parameterBinding.createValueNode();
   }

   @Override
   public LifecycleMethod getCommitMethod() {
      return this.builder.getCommitMethod();
   }

   @Override
   public String getName() {
      return this.options.getName();
   }

   @Override
   public ElementOrder getOrder() {
      return this.builder.getOrder();
   }

   @Override
   public ParameterMap getParameters() {
      return this.builder.getParameters();
   }

   @Override
   public Revision getRevision() {
      return this.parameterBinding.getAnnotation2();
   }

   @Override
   public FieldContract getText() {
      return this.parameterBinding.getValueSource();
   }

   @Override
   public Class getType() {
      return this.options.getType();
   }

   @Override
   public FieldContract getVersion() {
      return this.parameterBinding.getAnnotationSource();
   }

   @Override
   public LifecycleMethod getValidateMethod() {
      return this.builder.getValidateMethod();
   }

   @Override
   public LifecycleMethod getPersistMethod() {
      return this.builder.getPersistMethod();
   }

   @Override
   public boolean isEmpty() {
      // A descriptor counts as empty when the MemberScanner has no root.
      return this.builder.getRoot() == null;
   }

   @Override
   public ObjectInstance getInstance(ConverterContext context) {
      // Creates a new ObjectInstance on every call; nothing is cached here.
      return new ObjectInstance(this, context);
   }

   @Override
   public LifecycleMethod getCompleteMethod() {
      return this.builder.getCompleteMethod();
   }

   @Override
   public List<ArgumentFactory> getArgumentFactories() {
      return this.builder.getArgumentFactories();
   }

   @Override
   public LifecycleMethod getReplaceMethod() {
      return this.builder.getReplaceMethod();
   }

   @Override
   public LifecycleMethod getResolveMethod() {
      return this.builder.getResolveMethod();
   }
}
