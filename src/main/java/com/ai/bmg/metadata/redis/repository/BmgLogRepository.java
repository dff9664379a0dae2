/*
 * Reads log entries from the Redis list "bmg:log" and later trims off only the entries that were
 * read, so any entries pushed in between are kept.
 */
package com.ai.bmg.metadata.redis.repository;

import com.ai.bmg.logger.api.BmgLoggerInfo;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class BmgLogRepository {
    private static final String BMG_LOG = "bmg:log";
    @Autowired
    private RedisTemplate<String, Object> redisTemplate;

    private long readCount;

    public List<BmgLoggerInfo> getBmgLoggerList() {
        List list = redisTemplate.opsForList().range(BMG_LOG, 0, -1);
        readCount = list.size();
        return list;
    }

    /**
     * Suppose 2 entries are read and a third arrives: trim(2, -1) keeps only the third. Before any
     * read, readCount is 0 and the list stays whole.
     */
    public void deletePreData() {
        redisTemplate.opsForList().trim(BMG_LOG, readCount, -1);
        readCount = 0;
    }
}
