/*
 * Caches extension implementations in one Redis hash per business identifier, stored under
 * "bmg:bizIdentifier:" plus the code, with one field per extension code. Saving overwrites the
 * field for that identifier and extension pair. A lookup miss returns a fresh bean whose hasResult
 * is false, never null.
 */
package com.ai.bmg.metadata.redis.repository;

import com.ai.bmg.common.extension.bean.SimpleExtensionImplementBean;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class BizIdentifyCodeExtensionRepository {
    private static final String BIZ_IDENTIFIER = "bmg:bizIdentifier:";
    @Autowired
    private RedisTemplate<String, Object> redisTemplate;

    public void save(SimpleExtensionImplementBean bean) {
        redisTemplate.opsForHash().put(BIZ_IDENTIFIER + bean.getBusinessIdentityCode(), bean.getExtensionCode(), bean);
    }

    public SimpleExtensionImplementBean findByBizIdentifyCodeExtensionCode(String bizIdentifyCode, String extensionCode) {
        Object bean = redisTemplate.opsForHash().get(BIZ_IDENTIFIER + bizIdentifyCode, extensionCode);
        return null == bean ? new SimpleExtensionImplementBean() : (SimpleExtensionImplementBean) bean;
    }

    /**
     * Drops the identifier's whole hash, so all of its extension entries go at once.
     */
    public void cleanBizIdentifier(String bizIdentifyCode) {
        redisTemplate.delete(BIZ_IDENTIFIER + bizIdentifyCode);
    }

    /**
     * Finds every identifier hash by key pattern and deletes them all in one call.
     */
    public void clean() {
        redisTemplate.delete(redisTemplate.keys(BIZ_IDENTIFIER + "*"));
    }
}
