/*
 * Registers an interceptor around readCertificateList of OkHttp's cache entry so that any failure
 * there surfaces as an IOException.
 */
package app.hooks;

import aop.annotation.ClassMarker;
import aop.annotation.MethodWeave;
import app.aop2.MethodNameInterceptor;
import app.aop2.MethodNameInterceptorFactory;

@ClassMarker
public final class CacheEntryHookFactory implements MethodNameInterceptorFactory {

    /**
     * Each call returns a new, stateless interceptor; the annotation uses match type SELF with
     * empty include and exclude lists.
     */
    @Override
    @MethodWeave(
            matchType = "SELF",
            baseClassName = "okhttp3.Cache$Entry",
            methodNames = "[\"readCertificateList\"]",
            pointCutClassName = "com.dorvania.yicamera.hooks.MatchFixReadCertificateList",
            weavingRules = "{\"excludeWeaving\":[],\"includeWeaving\":[]}",
            excludeClasses = "[]",
            overrideMethod = false
    )
    public final MethodNameInterceptor newInstance() {
        return new CertificateListInterceptor();
    }
}
