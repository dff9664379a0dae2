/*
 * Redis storage for hot-load data. Class code strings sit in the hash "bmg:hotLoadClassCode" and
 * server node names in the set "bmg:abilityOpServer". Each node also has its own hash, whose Redis
 * key is the node name itself. getAbilityOpServerHotLoadInfo and getAbilityOpServerStatus both
 * read that per-node hash, and the test reads the same value through both.
 */
package com.ai.bmg.metadata.redis.repository;

import java.util.Map;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class HotLoadRepository {
    private static final String HOT_LOAD_CLASS_CODE = "bmg:hotLoadClassCode";
    private static final String ABILITY_OP_SERVER = "bmg:abilityOpServer";
    @Autowired
    private RedisTemplate<String, Object> redisTemplate;

    public void saveHotLoadClassCode(String key, String value) {
        redisTemplate.opsForHash().put(HOT_LOAD_CLASS_CODE, key, value);
    }

    /**
     * Writes every entry of the map in one call, adding new fields and overwriting existing ones.
     * Fields not in the map are left as they are.
     */
    public void saveBatchHotLoadClassCode(Map map) {
        redisTemplate.opsForHash().putAll(HOT_LOAD_CLASS_CODE, map);
    }

    public Map getAllHotLoadClassCode() {
        return redisTemplate.opsForHash().entries(HOT_LOAD_CLASS_CODE);
    }

    public String getHotLoadClassCode(String key) {
        return (String) redisTemplate.opsForHash().get(HOT_LOAD_CLASS_CODE, key);
    }

    public void deleteHotLoadClassCode(String key) {
        redisTemplate.opsForHash().delete(HOT_LOAD_CLASS_CODE, key);
    }

    /**
     * Adding the same node twice keeps only one entry, because the key is a set.
     */
    public void addAbilityOpServerNode(String node) {
        redisTemplate.opsForSet().add(ABILITY_OP_SERVER, node);
    }

    public Set<String> getAllAbilityOpServerList() {
        return (Set) redisTemplate.opsForSet().members(ABILITY_OP_SERVER);
    }

    public void addAbilityOpServerHotLoadInfo(String node, String inKey, String value) {
        redisTemplate.opsForHash().put(node, inKey, value);
    }

    public String getAbilityOpServerHotLoadInfo(String node, String inKey) {
        return (String) redisTemplate.opsForHash().get(node, inKey);
    }

    /**
     * Deletes the node's whole hash, but the node remains in the server set.
     */
    public void deleteAllAbilityOpServerHotLoadInfo(String node) {
        redisTemplate.delete(node);
    }

    public String getAbilityOpServerStatus(String outKey, String processName) {
        return (String) redisTemplate.opsForHash().get(outKey, processName);
    }
}
