/*
 * Starts the Spring Boot application, then fetches the LoadBmgMetaData bean from the running
 * context and calls loadAll, so the metadata is loaded into Redis before main returns. It also
 * supplies the RedisTemplate that every Redis repository injects.
 */
package com.ai.bmg;

import com.ai.bmg.redis.service.LoadBmgMetaData;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.Bean;
import org.springframework.data.redis.connection.RedisConnectionFactory;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.data.redis.serializer.RedisSerializer;

@SpringBootApplication
public class BmgApplication {
    public static void main(String[] args) throws Exception {
        SpringApplication.run(BmgApplication.class, args).getBean(LoadBmgMetaData.class).loadAll();
    }

    /**
     * Keys and hash keys are written as plain strings, so names such as "bmg:ability" stay
     * readable and pattern lookups like "bmg:bizIdentifier:*" can match. Values keep the
     * template's default JDK serializer, which is why the cached beans implement Serializable.
     */
    @Bean
    public RedisTemplate<String, Object> redisTemplate(RedisConnectionFactory redisConnectionFactory) {
        RedisTemplate<String, Object> redisTemplate = new RedisTemplate<>();
        redisTemplate.setConnectionFactory(redisConnectionFactory);
        redisTemplate.setKeySerializer(RedisSerializer.string());
        redisTemplate.setHashKeySerializer(RedisSerializer.string());
        return redisTemplate;
    }
}
