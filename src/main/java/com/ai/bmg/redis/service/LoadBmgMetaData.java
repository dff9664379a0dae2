/*
 * Rebuilds a key-value cache of business-model metadata from the query services, and passes reads
 * and writes for several other cached records through to their repositories. loadAll first clears
 * the stored extension points, domain class lists, implementations and tenant abilities. It then
 * walks every domain service to save one extension-point bean per extension, saves a bean for each
 * released tenant ability, and saves one implementation bean per extension implementation of every
 * business identifier. Last, it saves the active class names grouped by domain code. Extension
 * entities met while loading extension points are kept in extensionMap, so implementation loading
 * can read their codes without a second query. loadByBizIdentifierId refreshes a single business
 * identifier instead, and from findAllExtesionKey onward each public method hands its arguments
 * straight to one repository.
 */
package com.ai.bmg.redis.service;

import com.ai.bmg.ability.model.Ability;
import com.ai.bmg.ability.service.AbilityQueryService;
import com.ai.bmg.biz_identifier.model.BizIdentifier;
import com.ai.bmg.biz_identifier.model.ClassExtImpl;
import com.ai.bmg.biz_identifier.model.ClassImplMethod;
import com.ai.bmg.biz_identifier.model.EnumExtImpl;
import com.ai.bmg.biz_identifier.model.ExtsionImpl;
import com.ai.bmg.biz_identifier.model.ImplMethod;
import com.ai.bmg.biz_identifier.model.ScriptExtImpl;
import com.ai.bmg.biz_identifier.model.ScriptImplMethod;
import com.ai.bmg.biz_identifier.model.TextExtImpl;
import com.ai.bmg.biz_identifier.service.BizIdentifierQueryService;
import com.ai.bmg.common.extension.bean.SimpleExtensionImplementBean;
import com.ai.bmg.common.extension.bean.SimpleExtensionPointBean;
import com.ai.bmg.common.extension.bean.SimpleTenantAbilityBean;
import com.ai.bmg.domain.model.ClassExtension;
import com.ai.bmg.domain.model.Domain;
import com.ai.bmg.domain.model.DomainClass;
import com.ai.bmg.domain.model.DomainService;
import com.ai.bmg.domain.model.EnumExtension;
import com.ai.bmg.domain.model.EnumValue;
import com.ai.bmg.domain.model.Extension;
import com.ai.bmg.domain.model.TextExtension;
import com.ai.bmg.domain.service.ClassInterfaceQueryService;
import com.ai.bmg.domain.service.DomainClassQueryService;
import com.ai.bmg.domain.service.DomainQueryService;
import com.ai.bmg.domain.service.DomainServiceQueryService;
import com.ai.bmg.domain.service.ExtensionQueryService;
import com.ai.bmg.logger.api.BmgLoggerInfo;
import com.ai.bmg.metadata.redis.repository.AbilityRepository;
import com.ai.bmg.metadata.redis.repository.BizIdentifyCodeExtensionRepository;
import com.ai.bmg.metadata.redis.repository.BmgLogRepository;
import com.ai.bmg.metadata.redis.repository.DomainServiceRepositoy;
import com.ai.bmg.metadata.redis.repository.ExtensionRepository;
import com.ai.bmg.metadata.redis.repository.HotLoadRepository;
import com.ai.bmg.metadata.redis.repository.TenantAbilityRepository;
import com.ai.bmg.scenario.model.Scenario;
import com.ai.bmg.scenario.service.ScenarioQueryService;
import com.ai.bmg.tenant.model.Tenant;
import com.ai.bmg.tenant.model.TenantAbility;
import com.ai.bmg.tenant.service.TenantAbilityQueryService;
import com.ai.bmg.tenant.service.TenantQueryService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.transaction.Transactional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Spring creates this service as a singleton by default, so the instance field extensionMap keeps
 * its contents between calls and is shared by every caller of the bean.
 */
@Service
@Transactional
public class LoadBmgMetaData {
    @Autowired
    private ExtensionQueryService extensionQueryService;
    @Autowired
    private BizIdentifierQueryService bizIdentifierQueryService;
    @Autowired
    private TenantAbilityRepository tenantAbilityRepository;
    
    @Autowired
    private BizIdentifyCodeExtensionRepository bizIdentifyCodeExtensionRepository;
    @Autowired
    private ExtensionRepository extensionRepository;
   
    @Autowired
    private TenantQueryService tenantQueryService;
    @Autowired
    private AbilityQueryService abilityQueryService;
    @Autowired
    private ScenarioQueryService scenarioQueryService;
    @Autowired
    private DomainServiceQueryService domainServiceQueryService;
    @Autowired
    private DomainQueryService domainQueryService;
    @Autowired
    private DomainClassQueryService domainClassQueryService;
    @Autowired
    private TenantAbilityQueryService tenantAbilityQueryService;
    @Autowired
    private ClassInterfaceQueryService classInterfaceQueryService;
    @Autowired
    private AbilityRepository abilityRepository;
    @Autowired
    private DomainServiceRepositoy domainServiceRepositoy;
    @Autowired
    private BmgLogRepository bmgLogRepository;
    @Autowired
    private HotLoadRepository hotLoadRepository;
    
    /**
     * Memo of Extension entities keyed by extension id. loadAll fills it while saving extension
     * points, and the per-implementation loader reads it first, querying extensionQueryService
     * only on a miss and storing what it gets. Only loadByBizIdentifierId clears it.
     */
    private  Map<Long,Extension> extensionMap =new HashMap<Long,Extension>();
    /**
     * Reloads one business identifier. It empties the memo, fetches the identifier by id, then
     * clears and rewrites its cached implementations, so every extension it refers to is queried
     * afresh on first use.
     */
    public void loadByBizIdentifierId(Long bizIdentifierId) throws Exception {
         extensionMap.clear();
         BizIdentifier bizIdentifier = bizIdentifierQueryService.findBizIdentifier(bizIdentifierId);
         loadBizIdentifier(bizIdentifier); 
    }

    /**
     * Saves an extension-point bean for every extension of the given domain services. A null or
     * empty list, or a service without extensions, is skipped. Unlike loadAll, it neither clears
     * any store nor fills extensionMap.
     */
    public void loadExtensionByDomain(List<DomainService> domainServiceList) throws Exception {
        if(null != domainServiceList && !domainServiceList.isEmpty()){
            for(DomainService domainService :domainServiceList){
                List<Extension> extensions = domainService.getExtensionList();
                if(null != extensions && !extensions.isEmpty()){
                    for(Extension extension : extensions){
                        loadExtension(extension,domainService);
                    }
                }
            }
        }
        
    }
    
    /**
     * Full rebuild in a fixed order. Stores are cleared before anything is written, and extensions
     * are memoized before business identifiers are loaded, so each implementation can take its
     * extension code from extensionMap instead of querying again.
     */
    public void loadAll() throws Exception {
        cleanAll();
        List<DomainService> domainServices = this.domainServiceQueryService.findAll();
        for (DomainService domainService : domainServices) {
            // 处理缓存的ExtensionPoint
            List<Extension> extensions = domainService.getExtensionList();
            if (null != extensions && !extensions.isEmpty()) {
                for (Extension extension : extensions) {
                    // Memoize before saving, so later implementation loading finds this extension
                    // without a query.
                    extensionMap.put(extension.getExtensionId(), extension);
                    loadExtension(extension, domainService);
                }
            }
        }
               
        // 处理TenantAbility
        List<TenantAbility> tenantAbilities = tenantAbilityQueryService.findByStatus(TenantAbility.Status.Release);
        for (TenantAbility tenantAbility : tenantAbilities) {
            loadTenantAbility(tenantAbility);
        }
        // 缓存业务标识
        List<BizIdentifier> identifiers = bizIdentifierQueryService.findAll();
        this.loadBizIdentifierList(identifiers);
        
        // Only domains with data status "1" supply the codes used as keys for the class lists
        // below.
        List<Domain> domainList = domainQueryService.findByDataStatus("1");
        HashMap<Long,String> domainIdCodeMap = new HashMap<Long,String>();
        HashMap<Long,List<String>> domainIdClassListMap = new HashMap<Long,List<String>>();	
        for(Domain domain:domainList){
        	   domainIdCodeMap.put(domain.getDomainId(),domain.getCode());
        }
        /**
         * 业务模型下的所有实体名
         */
        List<DomainClass> domainClasses = domainClassQueryService.findAllActive();
        // Groups active class names by domain id. For example, classes Order and Item in domain 7
        // and Cust in domain 9 give {7: [Order, Item], 9: [Cust]}. A new list is created the first
        // time a domain id is seen and is put back after each add.
        for(DomainClass domainClass:domainClasses){
        	 Long domainId = domainClass.getDomainId();
        	 List<String> domainClassList = domainIdClassListMap.get(domainId);
        	 if(null == domainClassList){
        		 domainClassList = new ArrayList<String> ();
        	 }
        	 domainClassList.add(domainClass.getName());
        	 domainIdClassListMap.put(domainId, domainClassList);
        }
        // Saves each group under its domain code. A domain id absent from domainIdCodeMap, because
        // its domain was not returned with status "1", is passed with a null code.
        for(Long domainId : domainIdClassListMap.keySet()){
        	String domainCode = domainIdCodeMap.get(domainId);
        	List<String> domainClassList = domainIdClassListMap.get(domainId);
        	extensionRepository.saveDomainClassList(domainCode, domainClassList);
        }
    }

    /**
     * Builds and saves the cached tenant-ability bean from the codes of its tenant, ability and
     * optional scenario, plus its decision content. The tenant and ability lookups must find a
     * record, since their codes are read directly from the results.
     */
    public void loadTenantAbility(TenantAbility tenantAbility) throws Exception{
       Tenant tenant = tenantQueryService.findTenant(tenantAbility.getTenantId());
       String tenantCode = tenant.getCode();
       Ability ability = abilityQueryService.findAbility(tenantAbility.getAbilityId());
       String abilityCode = ability.getCode();
       Long scenarioId = tenantAbility.getScenarioId();
       // Stays null when the tenant ability has no scenario id, so no scenario query is made.
       String scenarioCode = null;
       if(null != scenarioId){
    	   Scenario scenario = scenarioQueryService.findById(scenarioId);
    	   scenarioCode = scenario.getCode();
       }
       SimpleTenantAbilityBean tenantAbilityBean = new SimpleTenantAbilityBean(scenarioCode,tenantCode,abilityCode,tenantAbility.getDecisionContent());
       // The decision content goes in through the constructor and is also set separately as the
       // decision XML.
       tenantAbilityBean.setDecisionXml(tenantAbility.getDecisionContent());
       // Takes the first linked business identifier whose code ends in "default" or "DEFAULT". The
       // check is case-sensitive, so "Default" does not match. For codes [T1_A, T1_default] the
       // bean gets T1_default; with no match the code is left unset.
       List<BizIdentifier> identifiers = bizIdentifierQueryService.findByTenantAbilityId(tenantAbility.getTenantAbilityId());
       if(null != identifiers && !identifiers.isEmpty()){
           for(BizIdentifier identifier:identifiers){
               String bizIdentifyCode = identifier.getCode();
               if(bizIdentifyCode.endsWith("default") ||bizIdentifyCode.endsWith("DEFAULT")  ){
            	   tenantAbilityBean.setBizIdentifyCode(identifier.getCode());
            	   break;
               }
               
           }
       }
       tenantAbilityRepository.save(tenantAbilityBean);
    }
    /**
     * Loads each identifier in list order; a null or empty list does nothing.
     */
    private void  loadBizIdentifierList(List<BizIdentifier> identifiers)  throws Exception  {
        if(null != identifiers && !identifiers.isEmpty()){
            for(BizIdentifier bizIdentifier : identifiers){
                this.loadBizIdentifier(bizIdentifier);
            }
        }        
    }
    /**
     * Clears the implementation store for this identifier's code before writing, then saves one
     * bean per extension implementation. With no implementations, only the clear happens.
     */
    private void loadBizIdentifier(BizIdentifier bizIdentifier) throws Exception {
    	bizIdentifyCodeExtensionRepository.cleanBizIdentifier(bizIdentifier.getCode());
        List<ExtsionImpl> extImpls = bizIdentifier.getExtsionImplList();
        if(null != extImpls && !extImpls.isEmpty()){
            for(ExtsionImpl extsionImpl : extImpls){
                this.loadBizIdentifier(bizIdentifier,extsionImpl);
            }
        }
        
    }
    /**
     * Converts one extension into an extension-point bean. extensionType records the subclass: 1
     * for class, 2 for enum, 3 for text. It stays 0 when none matches, in which case only the
     * code, the has-result flag and the type are set.
     */
    private void loadExtension(Extension extension, DomainService domainService) throws Exception {
        SimpleExtensionPointBean bean = new SimpleExtensionPointBean();
        bean.setHasResult();
        bean.setExtensionCode(extension.getCode());
        int extensionType = 0;
        if(extension instanceof ClassExtension){
            extensionType = 1;
             bean.setExtensionClassName(((ClassExtension)extension).getDefaultImplClass());
             bean.setMethodName(((ClassExtension) extension).getDefaultImplMethodName());
             // The parameter string comes from the domain service's class interface and is looked
             // up only when the service names one.
             Long domainClassInterfaceId = domainService.getDomainClassInterfaceId();
             if(null != domainClassInterfaceId ){
                 bean.setParamString(classInterfaceQueryService.findById(domainClassInterfaceId).getParameters());
             }
        }else if(extension instanceof EnumExtension){
            extensionType = 2;
            List<EnumValue> enumValues = ((EnumExtension) extension).getEnumValueList();
            if(null != enumValues && !enumValues.isEmpty()){
                // The first enum value flagged with isDefault 1 becomes the default and the loop
                // stops there. With no flagged value, the default stays unset.
                for(EnumValue enumValue : enumValues){
                    if(enumValue.getIsDefault() == 1){
                        bean.setDefaultValue(enumValue.getCode());
                        break;
                    }
                }
            }
        }else if(extension instanceof TextExtension){
            extensionType = 3;
            bean.setDefaultValue(((TextExtension) extension).getDefaultText());
        }
        
        bean.setExtensionType(extensionType);
        extensionRepository.save(bean);
    }
    /**
     * Builds and saves the cached bean for one extension implementation of a business identifier.
     * The tenant and ability ids come, as strings, from the tenant ability the identifier points
     * to. The extension code comes from the memo or a query.
     */
    private void  loadBizIdentifier(BizIdentifier bizIdentifier, ExtsionImpl extsionImpl) throws Exception {
        Long tenantAbilityId = bizIdentifier.getTenantAbilityId();
        TenantAbility tenantAbility = tenantAbilityQueryService.findByTenantAbilityId(tenantAbilityId);
        SimpleExtensionImplementBean extensionImplementBean = new SimpleExtensionImplementBean();
        extensionImplementBean.setHasResult();
        extensionImplementBean.setTenantId(String.valueOf(tenantAbility.getTenantId()));
        extensionImplementBean.setAbilityId(String.valueOf(tenantAbility.getAbilityId()));
        extensionImplementBean.setBusinessIdentityCode(bizIdentifier.getCode());
        
        Long extensionId = extsionImpl.getExtensionId();
        // On a miss, the queried extension is stored. If the query returns null, that null is
        // stored too and nothing is saved for this implementation. Because get then returns null
        // again, the next lookup repeats the query.
        Extension extension = this.extensionMap.get(extensionId);
        if(null == extension){
            extension = extensionQueryService.findExtension(extensionId);
            this.extensionMap.put(extensionId, extension);
        }
        if(null != extension){
            extensionImplementBean.setExtensionCode(extension.getCode());   
            // Enum and text implementations add only their enum code or text. Class and script
            // implementations add their class name or script, plus method names through
            // setMethodName. Any other subclass saves just the identity fields and the extension
            // code.
            if(extsionImpl instanceof EnumExtImpl){
                extensionImplementBean.setExtensionEnumCode(((EnumExtImpl)extsionImpl).getEnumCode());
            }else if(extsionImpl instanceof TextExtImpl){
                extensionImplementBean.setExtensionDocumentContent(((TextExtImpl) extsionImpl).getTextContent());
            }else if(extsionImpl instanceof ClassExtImpl){
                extensionImplementBean.setExtensionImplClassName(((ClassExtImpl) extsionImpl).getClassFullName());
                List<ClassImplMethod> implMethods = ((ClassExtImpl)extsionImpl).getImplMethodList();
                // Each method fills the slot for its type. If two methods share a type, the later
                // one in the list wins.
                for(ImplMethod implMethod : implMethods){
                    setMethodName(implMethod,extensionImplementBean);
                }
            }else if(extsionImpl instanceof ScriptExtImpl){
                extensionImplementBean.setScriptContent(((ScriptExtImpl) extsionImpl).getScriptContent());
                List<ScriptImplMethod> implMethods = ((ScriptExtImpl)extsionImpl).getImplMethodList();
                for(ImplMethod implMethod : implMethods){
                    setMethodName(implMethod,extensionImplementBean); 
                }
            }
            bizIdentifyCodeExtensionRepository.save(extensionImplementBean);
        }
        
    }
    
    /**
     * Routes a method name into the before, after, replace or exception slot according to its
     * implementation type. Any other type leaves the bean unchanged.
     */
    private void setMethodName(ImplMethod implMethod,
            SimpleExtensionImplementBean extensionImplementBean) {
        String methodName = implMethod.getName();
        ImplMethod.MethodImplType methodType = implMethod.getMethodImplType();
        if(methodType.equals(ImplMethod.MethodImplType.Before)){
            extensionImplementBean.setBeforeMethodName(methodName);
        }else if(methodType.equals(ImplMethod.MethodImplType.After)){
            extensionImplementBean.setAfterMethodName(methodName);
        }else if(methodType.equals(ImplMethod.MethodImplType.Replace)){
            extensionImplementBean.setReplaceMethodName(methodName);
        }else if(methodType.equals(ImplMethod.MethodImplType.Exception)){
        	extensionImplementBean.setExceptionMethodName(methodName);
        }
    }
    
    /**
     * 清空缓存数据
     */
    public void cleanAll(){
        // Clears the four areas that loadAll rebuilds: extension points, domain class lists,
        // identifier implementations and tenant abilities. extensionMap is not touched here.
        extensionRepository.clean();
        extensionRepository.cleanDomainClassList();
        bizIdentifyCodeExtensionRepository.clean();
        tenantAbilityRepository.clean();
    }

	/**
	 * 获取所有的扩展点key
	 */
	public Set<String> findAllExtesionKey() {
		return extensionRepository.findAllExtesionKey();
	}
    
    /**
     * Delegates the lookup by extension code to extensionRepository, the same store loadExtension
     * writes to.
     */
    public SimpleExtensionPointBean findByExtensionCode(String extCode){
        return this.extensionRepository.findByExtensionCode(extCode);
    }
    
    /**
     * Delegates to bizIdentifyCodeExtensionRepository, the store written per implementation during
     * loading, with both codes passed as given.
     */
    public SimpleExtensionImplementBean findByBizIdentifyCodeExtensionCode(String bizIdentifyCode, String extensionCode){
    	return bizIdentifyCodeExtensionRepository.findByBizIdentifyCodeExtensionCode(bizIdentifyCode, extensionCode);
    }
    
    /**
     * Ability info is kept as a raw map per ability code in abilityRepository. Nothing in the
     * loading methods writes it, so these three methods are its only path here.
     */
    public void saveAbilityInfo(String abilityCode,Map abilityInfo){
    	this.abilityRepository.saveAbilityInfo(abilityCode, abilityInfo);
    }
    public Map getAbilityInfo(String abilityCode){
    	return this.abilityRepository.getAbilityInfo(abilityCode);
    }
    public void deleteAbilityInfo(String abilityCode){
    	this.abilityRepository.deleteAbility(abilityCode);
    }
    
    /**
     * Domain service info and ESB service info share domainServiceRepositoy but are saved, read
     * and deleted through separate method pairs keyed by their own codes.
     */
    public void saveDomainServiceInfo(String domainServiceCode,Map domainServiceInfo){
    	this.domainServiceRepositoy.saveDomainServiceInfo(domainServiceCode, domainServiceInfo);
    }
    
    public Map getDomainServiceInfo(String domainServiceCode){
    	return this.domainServiceRepositoy.getDomainServiceInfo(domainServiceCode);
    }
    
    public void delDomainServiceInfo(String domainServiceCode){
    	this.domainServiceRepositoy.delDomainServiceInfo(domainServiceCode);
    }
    
    public void saveEsbServiceInfo(String esbCode,Map domainServiceInfo){
    	this.domainServiceRepositoy.saveEsbServiceInfo(esbCode, domainServiceInfo);
    }
    
    public Map getEsbServiceInfo(String esbCode){
    	return this.domainServiceRepositoy.getEsbServiceInfo(esbCode);
    }
    
    public void delEsbServiceInfo(String esbCode){
    	this.domainServiceRepositoy.delEsbServiceInfo(esbCode);
    }
    
    /**
     * Log entries are read from bmgLogRepository; which entries deletePreBmgLoggerData removes is
     * decided by that repository.
     */
    public List<BmgLoggerInfo> getBmgLoggerInfos() {
    	return bmgLogRepository.getBmgLoggerList();
    }
    public void deletePreBmgLoggerData() {
    	bmgLogRepository.deletePreData();
    }
    
    /**
     * Hot-load class code and per-node ability server entries live in hotLoadRepository. Each
     * method here delegates directly, with no checks on keys, nodes or values.
     */
    public void saveHotLoadClassCode(String key,String value) {
    	this.hotLoadRepository.saveHotLoadClassCode(key, value);
    }
    public void saveBatchHotLoadClassCode(Map map) {
    	this.hotLoadRepository.saveBatchHotLoadClassCode(map);
    }
    public Map getAllHotLoadClassCode() {
    	return this.hotLoadRepository.getAllHotLoadClassCode();
    }
    public String getHotLoadClassCode(String key) {
    	return this.hotLoadRepository.getHotLoadClassCode(key);
    }
    public void deleteHotLoadClassCode(String key) {
    	this.hotLoadRepository.deleteHotLoadClassCode(key);
    }
    /**
     * Entries are addressed by a node plus an inner key; deleteAllAbilityOpServerHotLoadInfo takes
     * only the node.
     */
    public void addAbilityOpServerHotLoadInfo(String node,String inKey,String value) {
    	this.hotLoadRepository.addAbilityOpServerHotLoadInfo(node, inKey, value);
    }
    public String getAbilityOpServerHotLoadInfo(String node,String inKey) {
    	return this.hotLoadRepository.getAbilityOpServerHotLoadInfo(node, inKey);
    }
    public void deleteAllAbilityOpServerHotLoadInfo(String node) {
    	this.hotLoadRepository.deleteAllAbilityOpServerHotLoadInfo(node);
    }
    public void addAbilityOpServerNode(String node) {
    	this.hotLoadRepository.addAbilityOpServerNode(node);
    }
    public Set<String> getAllAbilityOpServerList() {
    	return this.hotLoadRepository.getAllAbilityOpServerList();
    }
    public String getAbilityOpServerStatus(String outKey,String processName) {
    	return this.hotLoadRepository.getAbilityOpServerStatus(outKey, processName);
    }
    
    /**
     * 保存运行控制的信息
     * @param scenarioCode
     * @param tenantCode
     * @param channelCode
     * @param abiRunControlStatus
     */
    public void saveAbiRunControlInfo(String scenarioCode,String tenantCode,String channelCode, String abiRunControlStatus){
    	// Run-control status is keyed by scenario, tenant and channel codes together. The get and
    	// delete methods below take the same three codes.
    	abilityRepository.saveAbiRunControlInfo(scenarioCode, tenantCode, channelCode, abiRunControlStatus);
    }
    public String getAbiRunControlInfo(String scenarioCode,String tenantCode,String channelCode){
    	return abilityRepository.getAbiRunControlInfo(scenarioCode, tenantCode, channelCode);
    }
    public void delAbiRunControlInfo(String scenarioCode,String tenantCode,String channelCode){
    	abilityRepository.delAbiRunControlInfo(scenarioCode, tenantCode, channelCode);
    }
    
    
    }
