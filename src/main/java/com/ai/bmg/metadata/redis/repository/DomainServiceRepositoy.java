/*
 * Keeps domain service info and ESB service info as maps in two separate Redis hashes,
 * "bmg:domainService" and "bmg:esbService", each keyed by service code. The hashes are
 * independent, so one code can hold a different map in each, as the test does with "code". Getters
 * cast the stored value to Map and return null when the field is missing. Deletes remove only that
 * field from its own hash.
 */
package com.ai.bmg.metadata.redis.repository;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class DomainServiceRepositoy {
    private static final String DOMAIN_SERVICE = "bmg:domainService";
    private static final String ESB_SERVICE = "bmg:esbService";
    @Autowired
    private RedisTemplate<String, Object> redisTemplate;

    public void saveDomainServiceInfo(String domainServiceCode, Map domainServiceInfo) {
        redisTemplate.opsForHash().put(DOMAIN_SERVICE, domainServiceCode, domainServiceInfo);
    }

    public Map getDomainServiceInfo(String domainServiceCode) {
        return (Map) redisTemplate.opsForHash().get(DOMAIN_SERVICE, domainServiceCode);
    }

    public void delDomainServiceInfo(String domainServiceCode) {
        redisTemplate.opsForHash().delete(DOMAIN_SERVICE, domainServiceCode);
    }

    public void saveEsbServiceInfo(String esbCode, Map esbServiceInfo) {
        redisTemplate.opsForHash().put(ESB_SERVICE, esbCode, esbServiceInfo);
    }

    public Map getEsbServiceInfo(String esbCode) {
        return (Map) redisTemplate.opsForHash().get(ESB_SERVICE, esbCode);
    }

    public void delEsbServiceInfo(String esbCode) {
        redisTemplate.opsForHash().delete(ESB_SERVICE, esbCode);
    }
}
