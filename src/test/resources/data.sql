insert into domain (domain_id, code, data_status) values (1, 'crm', '1'), (2, 'old', '0');
insert into domain_class (domain_class_id, domain_id, name, data_status) values (1, 1, 'Customer', '1'), (2, 1, 'Order', '1'), (3, 1, 'Gone', '0');
insert into class_interface (class_interface_id, parameters) values (1, 'java.lang.String');
insert into domain_service (domain_service_id, domain_class_interface_id) values (1, 1);
insert into extension (dtype, extension_id, code, default_impl_class, default_impl_method_name, default_text, domain_service_id) values
('ClassExtension', 1, 'ext.class', 'com.crm.DefaultCheck', 'check', null, 1),
('EnumExtension', 2, 'ext.enum', null, null, null, 1),
('TextExtension', 3, 'ext.text', null, null, 'hello', 1);
insert into enum_value (enum_value_id, code, is_default, extension_id) values (1, 'A', 0, 2), (2, 'B', 1, 2);
insert into tenant (tenant_id, code) values (1, 't1');
insert into ability (ability_id, code) values (1, 'a1');
insert into scenario (scenario_id, code) values (1, 's1');
insert into tenant_ability (tenant_ability_id, tenant_id, ability_id, scenario_id, decision_content, status) values
(1, 1, 1, null, '<d1/>', 'Release'), (2, 1, 1, 1, '<d2/>', 'Release');
insert into biz_identifier (biz_identifier_id, code, tenant_ability_id) values (1, 'biz1', 1), (2, 'biz_default', 1), (3, 'biz3', 2);
insert into extsion_impl (dtype, extsion_impl_id, extension_id, class_full_name, enum_code, text_content, script_content, biz_identifier_id) values
('ClassExtImpl', 1, 1, 'com.t1.Check', null, null, null, 1),
('EnumExtImpl', 2, 2, null, 'A', null, null, 1),
('TextExtImpl', 3, 3, null, null, 'hi', null, 1),
('ScriptExtImpl', 4, 1, null, null, null, 'return 1', 3);
insert into class_impl_method (impl_method_id, name, method_impl_type, extsion_impl_id) values (1, 'pre', 'Before', 1), (2, 'post', 'After', 1), (3, 'run', 'Replace', 1);
insert into script_impl_method (impl_method_id, name, method_impl_type, extsion_impl_id) values (1, 'onError', 'Exception', 4);
