/*
 * Builds reflection-style objects for Kotlin classes, packages and lambdas. The class and package
 * methods wrap a Java class in a reference object, while several others return their argument
 * unchanged under a helper interface type. renderLambdaToString delegates to lambdaInterfaceName,
 * so overriding that method changes the rendered text too.
 */
package unnamed

public open class ReflectionFactory2 {

    // Strips the "kotlin.jvm.functions." prefix from the lambda's first generic interface name
    public open fun lambdaInterfaceName(lambda: ArityFunction<*>): String {
        // Only the first generic interface is used. For example,
        // "kotlin.jvm.functions.Function1<java.lang.String, kotlin.Unit>" becomes
        // "Function1<java.lang.String, kotlin.Unit>". A lambda class with no interfaces would
        // throw ArrayIndexOutOfBoundsException here.
        return lambda.javaClass.genericInterfaces[0].toString().run {
            if (startsWith("kotlin.jvm.functions.")) {
                substring("kotlin.jvm.functions.".length)
            } else {
                this
            }
        }
    }

    public open fun createKotlinClass(javaClass: Class<*>): KClass2<*> = JavaClassReference(javaClass)

    public open fun createPackage(javaClass: Class<*>, moduleName: String): KDeclarationContainer2 =
        ModulePackageReference(javaClass, moduleName)

    public open fun function(lambda: kotlin.jvm.internal.b): FunctionClassHelper2 = lambda

    public open fun mutableProperty(lambda: MutablePropertyRef): MutablePropertyClassHelper2 = lambda

    public open fun typeOf(callable: ReflectiveCallable2): KType2 = callable

    public open fun renderLambdaToString(lambda: LambdaBase<*>): String = lambdaInterfaceName(lambda)

}
