/*
 * Caches extension point beans in the Redis hash "bmg:extension", keyed by extension code. It also
 * caches lists of domain class names in "bmg:domainClass", keyed by domain code.
 */
package com.ai.bmg.metadata.redis.repository;

import com.ai.bmg.common.extension.bean.SimpleExtensionPointBean;

import java.util.List;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class ExtensionRepository {
    private static final String EXTENSION = "bmg:extension";
    private static final String DOMAIN_CLASS = "bmg:domainClass";
    @Autowired
    private RedisTemplate<String, Object> redisTemplate;

    public void save(SimpleExtensionPointBean bean) {
        redisTemplate.opsForHash().put(EXTENSION, bean.getExtensionCode(), bean);
    }

    /**
     * A miss returns a new bean with hasResult false rather than null, so callers check that flag.
     */
    public SimpleExtensionPointBean findByExtensionCode(String extensionCode) {
        Object bean = redisTemplate.opsForHash().get(EXTENSION, extensionCode);
        return null == bean ? new SimpleExtensionPointBean() : (SimpleExtensionPointBean) bean;
    }

    /**
     * Returns the field names of the extension hash, which are the codes of all cached extensions.
     */
    public Set<String> findAllExtesionKey() {
        return redisTemplate.<String, Object>opsForHash().keys(EXTENSION);
    }

    /**
     * Deletes the whole extension hash. The domain class lists live under a separate key and are
     * removed only by cleanDomainClassList.
     */
    public void clean() {
        redisTemplate.delete(EXTENSION);
    }

    public void saveDomainClassList(String domainCode, List<String> domainClassList) {
        redisTemplate.opsForHash().put(DOMAIN_CLASS, domainCode, domainClassList);
    }

    public void cleanDomainClassList() {
        redisTemplate.delete(DOMAIN_CLASS);
    }
}
