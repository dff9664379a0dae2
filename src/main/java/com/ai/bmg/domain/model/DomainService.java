/*
 * Entity for a domain service. It points at a class interface by id and owns its extensions
 * through the domain_service_id column of the extension table.
 */
package com.ai.bmg.domain.model;

import java.util.List;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;

import lombok.Getter;

@Entity
@Getter
public class DomainService {
    @Id
    private Long domainServiceId;
    private Long domainClassInterfaceId;
    @OneToMany
    @JoinColumn(name = "domain_service_id")
    private List<Extension> extensionList;
}
