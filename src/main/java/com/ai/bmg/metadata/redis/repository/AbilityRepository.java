/*
 * Stores ability metadata and run-control statuses in two Redis hashes. Ability info maps live in
 * "bmg:ability" under the ability code. Run-control status strings live in "bmg:abiRunControl"
 * under a field built from the scenario, tenant and channel codes. Each getter casts the stored
 * value back to its type and returns null when the field is absent. Each delete removes only that
 * one field.
 */
package com.ai.bmg.metadata.redis.repository;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class AbilityRepository {
    private static final String ABILITY = "bmg:ability";
    private static final String RUN_CONTROL = "bmg:abiRunControl";
    @Autowired
    private RedisTemplate<String, Object> redisTemplate;

    public void saveAbilityInfo(String abilityCode, Map abilityInfo) {
        redisTemplate.opsForHash().put(ABILITY, abilityCode, abilityInfo);
    }

    public Map getAbilityInfo(String abilityCode) {
        return (Map) redisTemplate.opsForHash().get(ABILITY, abilityCode);
    }

    public void deleteAbility(String abilityCode) {
        redisTemplate.opsForHash().delete(ABILITY, abilityCode);
    }

    public void saveAbiRunControlInfo(String scenarioCode, String tenantCode, String channelCode, String abiRunControlStatus) {
        redisTemplate.opsForHash().put(RUN_CONTROL, runControlKey(scenarioCode, tenantCode, channelCode), abiRunControlStatus);
    }

    public String getAbiRunControlInfo(String scenarioCode, String tenantCode, String channelCode) {
        return (String) redisTemplate.opsForHash().get(RUN_CONTROL, runControlKey(scenarioCode, tenantCode, channelCode));
    }

    public void delAbiRunControlInfo(String scenarioCode, String tenantCode, String channelCode) {
        redisTemplate.opsForHash().delete(RUN_CONTROL, runControlKey(scenarioCode, tenantCode, channelCode));
    }

    /**
     * Joins the three codes with colons, so ("s1", "t1", "web") becomes "s1:t1:web". A null code
     * becomes the text "null" inside the key.
     */
    private String runControlKey(String scenarioCode, String tenantCode, String channelCode) {
        return scenarioCode + ":" + tenantCode + ":" + channelCode;
    }
}
