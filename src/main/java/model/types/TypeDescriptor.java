package model.types;

import java.util.List;

/// Describes the shape of a type: its name, kind, elements and annotations.
public interface TypeDescriptor {

    Kind getKind();

    String getName();

    int indexOf(String field_name);

    String getValueName(int index);

    boolean hasFlag(int flag);

    List getAnnotations();

    int size();

    List getChildren(int depth);

    TypeDescriptor getElement(int index);

    boolean isNullable();

    boolean isInline();

}
