/*
 * Integration tests for LoadBmgMetaData that run against the database and Redis logical database
 * 15, which is emptied before each test. They check that loadAll, the partial reloads and cleanAll
 * leave the expected beans under the Redis keys the repositories write. They then round-trip the
 * save, get and delete methods for abilities, services, logs, hot-load data and run control. The
 * expected values assume database rows such as tenant t1, ability a1, identifiers biz1 and biz3,
 * and extensions ext.class, ext.enum and ext.text.
 */
package com.ai.bmg.redis.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.ai.bmg.common.extension.bean.SimpleExtensionImplementBean;
import com.ai.bmg.common.extension.bean.SimpleExtensionPointBean;
import com.ai.bmg.common.extension.bean.SimpleTenantAbilityBean;
import com.ai.bmg.domain.service.DomainServiceQueryService;
import com.ai.bmg.logger.api.BmgLoggerInfo;
import com.ai.bmg.metadata.redis.repository.BizIdentifyCodeExtensionRepository;
import com.ai.bmg.tenant.service.TenantAbilityQueryService;

import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.transaction.Transactional;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Sends all Redis traffic to logical database 15, so emptying every key touches only that
 * database.
 */
@SpringBootTest(properties = "spring.redis.database=15")
class LoadBmgMetaDataTest {
    /**
     * The extension codes the database is expected to hold. Several tests compare the cached key
     * set against this set.
     */
    private static final Set<String> EXTENSION_CODES = Set.of("ext.class", "ext.enum", "ext.text");
    @Autowired
    private LoadBmgMetaData loadBmgMetaData;
    @Autowired
    private RedisTemplate<String, Object> redisTemplate;
    @Autowired
    private BizIdentifyCodeExtensionRepository bizIdentifyCodeExtensionRepository;
    @Autowired
    private TenantAbilityQueryService tenantAbilityQueryService;
    @Autowired
    private DomainServiceQueryService domainServiceQueryService;
    @Autowired
    private JdbcTemplate jdbcTemplate;

    /**
     * Deletes every key before each test, so cached data from one test can never make another
     * pass.
     */
    @BeforeEach
    void emptyRedis() {
        redisTemplate.delete(redisTemplate.keys("*"));
    }

    private SimpleExtensionImplementBean impl(String bizIdentifyCode, String extensionCode) {
        return loadBmgMetaData.findByBizIdentifyCodeExtensionCode(bizIdentifyCode, extensionCode);
    }

    /**
     * Reads the raw hash field directly, without going through the loader. The key has the form
     * tenant:ability:scenario.
     */
    private SimpleTenantAbilityBean tenantAbility(String key) {
        return (SimpleTenantAbilityBean) redisTemplate.opsForHash().get("bmg:tenantAbility", key);
    }

    @Test
    void loadAllCachesMetadata() throws Exception {
        loadBmgMetaData.loadAll();
        assertEquals(EXTENSION_CODES, loadBmgMetaData.findAllExtesionKey());
        // Tenant ability 1 has no scenario, so its field ends in ":null", and after loadAll it is
        // expected to carry the identifier biz_default.
        assertEquals("biz_default", tenantAbility("t1:a1:null").getBizIdentifyCode());
        assertEquals("com.t1.Check", impl("biz1", "ext.class").getExtensionImplClassName());
        // The domain class names of domain crm are expected as a list in exactly this order.
        assertEquals(List.of("Customer", "Order"), redisTemplate.opsForHash().get("bmg:domainClass", "crm"));
    }

    @Test
    void eachExtensionAndImplementationKindSetsItsOwnFields() throws Exception {
        loadBmgMetaData.loadAll();
        SimpleExtensionPointBean classPoint = loadBmgMetaData.findByExtensionCode("ext.class");
        // A class extension point is expected with type 1, its default class and method as the
        // class and method names, and the interface parameters as paramString.
        assertEquals(List.of(1, "com.crm.DefaultCheck", "check", "java.lang.String"), List.of(classPoint.getExtensionType(),
                classPoint.getExtensionClassName(), classPoint.getMethodName(), classPoint.getParamString()));
        SimpleExtensionPointBean enumPoint = loadBmgMetaData.findByExtensionCode("ext.enum");
        // An enum point is expected with type 2 and its default value's code, "B", as
        // defaultValue. A text point puts its default text in the same field.
        assertEquals(List.of(2, "B"), List.of(enumPoint.getExtensionType(), enumPoint.getDefaultValue()));
        assertEquals("hello", loadBmgMetaData.findByExtensionCode("ext.text").getDefaultValue());
        SimpleExtensionImplementBean classImpl = impl("biz1", "ext.class");
        // Tenant and ability ids come back as strings, and each method role fills its own field.
        assertEquals(List.of("1", "1", "pre", "post", "run"), List.of(classImpl.getTenantId(), classImpl.getAbilityId(),
                classImpl.getBeforeMethodName(), classImpl.getAfterMethodName(), classImpl.getReplaceMethodName()));
        assertEquals("A", impl("biz1", "ext.enum").getExtensionEnumCode());
        assertEquals("hi", impl("biz1", "ext.text").getExtensionDocumentContent());
        // biz3 implements ext.class with a script, so the script content and the exception method
        // are set while the class name stays null.
        SimpleExtensionImplementBean scriptImpl = impl("biz3", "ext.class");
        assertEquals(List.of("return 1", "onError"), List.of(scriptImpl.getScriptContent(), scriptImpl.getExceptionMethodName()));
        assertNull(scriptImpl.getExtensionImplClassName());
    }

    @Test
    void loadByBizIdentifierIdReplacesOnlyThatIdentifiersEntries() throws Exception {
        loadBmgMetaData.loadAll();
        // Plants a field in biz3's hash that no database row backs, then renames extension 1, so
        // the reload must both clear old entries and read the new code.
        SimpleExtensionImplementBean stale = new SimpleExtensionImplementBean();
        stale.setBusinessIdentityCode("biz3");
        stale.setExtensionCode("ext.gone");
        bizIdentifyCodeExtensionRepository.save(stale);
        jdbcTemplate.update("update extension set code = 'ext.edited' where extension_id = 1");
        // The rename is undone in finally because this test runs without a rolled-back
        // transaction, and the other tests expect the code ext.class.
        try {
            loadBmgMetaData.loadByBizIdentifierId(3L);
        } finally {
            jdbcTemplate.update("update extension set code = 'ext.class' where extension_id = 1");
        }
        // The reload is expected to rebuild biz3's hash from scratch, so the planted field is gone
        // and the entry is found under the new code.
        assertFalse(impl("biz3", "ext.gone").isHasResult());
        assertEquals("return 1", impl("biz3", "ext.edited").getScriptContent());
        // Reloading identifier 3 must leave biz1's entries untouched.
        assertEquals("A", impl("biz1", "ext.enum").getExtensionEnumCode());
    }

    @Test
    @Transactional
    void loadExtensionByDomainCachesTheServicesExtensionPoints() throws Exception {
        loadBmgMetaData.loadExtensionByDomain(domainServiceQueryService.findAll());
        assertEquals(EXTENSION_CODES, loadBmgMetaData.findAllExtesionKey());
    }

    @Test
    void loadTenantAbilityTakesTheDefaultIdentifierAndScenarioCode() throws Exception {
        loadBmgMetaData.loadTenantAbility(tenantAbilityQueryService.findByTenantAbilityId(1L));
        loadBmgMetaData.loadTenantAbility(tenantAbilityQueryService.findByTenantAbilityId(2L));
        // Ability 1 has no scenario, so its field ends in "null", its scenario code stays null,
        // and it is expected to get biz_default.
        SimpleTenantAbilityBean withoutScenario = tenantAbility("t1:a1:null");
        assertEquals(List.of("t1", "a1", "<d1/>", "biz_default"), List.of(withoutScenario.getTenantCode(),
                withoutScenario.getAbilityCode(), withoutScenario.getDecisionXml(), withoutScenario.getBizIdentifyCode()));
        assertNull(withoutScenario.getScenarioCode());
        // Ability 2 has scenario s1 and is expected to get no default identifier.
        SimpleTenantAbilityBean withScenario = tenantAbility("t1:a1:s1");
        assertEquals("s1", withScenario.getScenarioCode());
        assertNull(withScenario.getBizIdentifyCode());
    }

    @Test
    void cleanAllEmptiesTheCacheAndLookupsAnswerNoResult() throws Exception {
        loadBmgMetaData.loadAll();
        loadBmgMetaData.cleanAll();
        assertEquals(Set.of(), redisTemplate.keys("*"));
        // After a clean, lookups are expected to answer with an empty bean whose hasResult is
        // false, not with null.
        assertFalse(loadBmgMetaData.findByExtensionCode("ext.class").isHasResult());
        assertFalse(impl("biz1", "ext.class").isHasResult());
    }

    @Test
    void abilityInfo() {
        loadBmgMetaData.saveAbilityInfo("a1", Map.of("name", "ability"));
        assertEquals(Map.of("name", "ability"), loadBmgMetaData.getAbilityInfo("a1"));
        loadBmgMetaData.deleteAbilityInfo("a1");
        assertNull(loadBmgMetaData.getAbilityInfo("a1"));
    }

    @Test
    void domainServiceAndEsbServiceInfo() {
        loadBmgMetaData.saveDomainServiceInfo("code", Map.of("kind", "domain"));
        loadBmgMetaData.saveEsbServiceInfo("code", Map.of("kind", "esb"));
        assertEquals(Map.of("kind", "domain"), loadBmgMetaData.getDomainServiceInfo("code"));
        assertEquals(Map.of("kind", "esb"), loadBmgMetaData.getEsbServiceInfo("code"));
        loadBmgMetaData.delDomainServiceInfo("code");
        loadBmgMetaData.delEsbServiceInfo("code");
        assertNull(loadBmgMetaData.getDomainServiceInfo("code"));
        assertNull(loadBmgMetaData.getEsbServiceInfo("code"));
    }

    @Test
    void bmgLogEntriesAreReadOnce() {
        redisTemplate.opsForList().rightPushAll("bmg:log", new BmgLoggerInfo(), new BmgLoggerInfo());
        assertEquals(2, loadBmgMetaData.getBmgLoggerInfos().size());
        // A third entry is pushed between the read and the delete. The trim removes only the two
        // entries that were read, so one remains.
        redisTemplate.opsForList().rightPush("bmg:log", new BmgLoggerInfo());
        loadBmgMetaData.deletePreBmgLoggerData();
        assertEquals(1, loadBmgMetaData.getBmgLoggerInfos().size());
    }

    @Test
    void hotLoadClassCode() {
        // The batch save adds b beside a; deleting b then leaves only a in the hash.
        loadBmgMetaData.saveHotLoadClassCode("a", "code a");
        loadBmgMetaData.saveBatchHotLoadClassCode(Map.of("b", "code b"));
        assertEquals("code b", loadBmgMetaData.getHotLoadClassCode("b"));
        loadBmgMetaData.deleteHotLoadClassCode("b");
        assertEquals(Map.of("a", "code a"), loadBmgMetaData.getAllHotLoadClassCode());
    }

    @Test
    void abilityOpServerNodesAndHotLoadInfo() {
        loadBmgMetaData.addAbilityOpServerNode("node1");
        assertEquals(Set.of("node1"), loadBmgMetaData.getAllAbilityOpServerList());
        loadBmgMetaData.addAbilityOpServerHotLoadInfo("node1", "process", "loaded");
        assertEquals("loaded", loadBmgMetaData.getAbilityOpServerHotLoadInfo("node1", "process"));
        // Both getters read field "process" from the hash stored under key "node1".
        assertEquals("loaded", loadBmgMetaData.getAbilityOpServerStatus("node1", "process"));
        loadBmgMetaData.deleteAllAbilityOpServerHotLoadInfo("node1");
        assertNull(loadBmgMetaData.getAbilityOpServerHotLoadInfo("node1", "process"));
    }

    @Test
    void abilityRunControlInfo() {
        // Run control is stored under the field "s1:t1:web" and removed by the same three codes.
        loadBmgMetaData.saveAbiRunControlInfo("s1", "t1", "web", "stopped");
        assertEquals("stopped", loadBmgMetaData.getAbiRunControlInfo("s1", "t1", "web"));
        loadBmgMetaData.delAbiRunControlInfo("s1", "t1", "web");
        assertNull(loadBmgMetaData.getAbiRunControlInfo("s1", "t1", "web"));
    }
}
