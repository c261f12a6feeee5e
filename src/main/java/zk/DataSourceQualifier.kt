package zk

/**
 * Marks a field that holds one of the app's data sources or the data read from one.
 */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FIELD, AnnotationTarget.PROPERTY)
annotation class DataSourceQualifier
