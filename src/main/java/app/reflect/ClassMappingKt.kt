package app.reflect

import kotlin.reflect.KClass
import java.lang.Boolean as JavaBoolean
import java.lang.Byte as JavaByte
import java.lang.Double as JavaDouble
import java.lang.Float as JavaFloat
import java.lang.Long as JavaLong
import java.lang.Short as JavaShort

// 基本类型映射为对应的包装类型，其余类型原样返回
@Suppress("UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
public fun <T : Any> KClass<T>.javaObjectType(): Class<T> = java.takeUnless { it.isPrimitive } ?: when (java.name) {
    "boolean" -> JavaBoolean::class.java
    "char" -> Character::class.java
    "byte" -> JavaByte::class.java
    "short" -> JavaShort::class.java
    "int" -> Integer::class.java
    "float" -> JavaFloat::class.java
    "long" -> JavaLong::class.java
    "double" -> JavaDouble::class.java
    "void" -> Void::class.java
    else -> java
} as Class<T>
