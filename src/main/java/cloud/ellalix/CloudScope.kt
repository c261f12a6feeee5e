package cloud.ellalix

import javax.inject.Scope

/**
 * ============================================================================
 * Description:
 * 云录制模块使用Dagger注入，此类CloudScope使用对应的注解
 * ============================================================================
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class CloudScope
