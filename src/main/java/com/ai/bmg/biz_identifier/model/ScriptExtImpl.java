/*
 * Implementation given as script text. The methods bound to it are joined by the extsion_impl_id
 * column, the same way as for class implementations.
 */
package com.ai.bmg.biz_identifier.model;

import java.util.List;

import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;

import lombok.Getter;

@Entity
@Getter
public class ScriptExtImpl extends ExtsionImpl {
    private String scriptContent;
    @OneToMany
    @JoinColumn(name = "extsion_impl_id")
    private List<ScriptImplMethod> implMethodList;
}
