/*
 * Implementation backed by a Java class. It adds the class's full name and the methods bound to
 * it, which are joined by the extsion_impl_id column.
 */
package com.ai.bmg.biz_identifier.model;

import java.util.List;

import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;

import lombok.Getter;

@Entity
@Getter
public class ClassExtImpl extends ExtsionImpl {
    private String classFullName;
    @OneToMany
    @JoinColumn(name = "extsion_impl_id")
    private List<ClassImplMethod> implMethodList;
}
