/*
 * Base entity for extension implementations, each linked by id to the extension it implements.
 */
package com.ai.bmg.biz_identifier.model;

import javax.persistence.Entity;
import javax.persistence.Id;

import lombok.Getter;

@Entity
@Getter
public class ExtsionImpl {
    @Id
    private Long extsionImplId;
    private Long extensionId;
}
