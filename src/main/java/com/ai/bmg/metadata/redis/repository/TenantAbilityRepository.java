/*
 * Caches tenant ability beans in the Redis hash "bmg:tenantAbility".
 */
package com.ai.bmg.metadata.redis.repository;

import com.ai.bmg.common.extension.bean.SimpleTenantAbilityBean;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class TenantAbilityRepository {
    private static final String TENANT_ABILITY = "bmg:tenantAbility";
    @Autowired
    private RedisTemplate<String, Object> redisTemplate;

    public void save(SimpleTenantAbilityBean bean) {
        // The field joins the tenant, ability and scenario codes with colons, as in "t1:a1:s1". A
        // null scenario gives "t1:a1:null", which is the key the test looks up.
        String key = bean.getTenantCode() + ":" + bean.getAbilityCode() + ":" + bean.getScenarioCode();
        redisTemplate.opsForHash().put(TENANT_ABILITY, key, bean);
    }

    public void clean() {
        redisTemplate.delete(TENANT_ABILITY);
    }
}
