package app.data.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.EntityInfo;
import io.objectbox.model.Model;
import io.objectbox.model.ModelEntity;
import io.objectbox.model.ModelProperty;
import io.objectbox.model.ModelRelation;
import io.objectbox.model.PropertyType;
import io.objectbox.relation.RelationInfo;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;

import org.junit.Test;

/**
 * The model of the field-agent SDK's store (DataUtil.builder) against the relations that the
 * entities' info classes declare, read from the model the builder hands to ObjectBox; no store is
 * opened, so it runs where ObjectBox's native library does not load.
 */
public class DataUtilModelTest {

    @Test
    public void theModelHoldsEveryRelationOfTheEntitiesWithItsIdAndTarget() throws Exception {
        Field bytes = BoxStoreBuilder.class.getDeclaredField("model");
        bytes.setAccessible(true);
        Model model = Model.getRootAsModel(ByteBuffer.wrap((byte[]) bytes.get(DataUtil.builder())));
        for (EntityInfo<?> info : DataUtil.ENTITY_INFOS) {
            for (Field field : info.getClass().getFields()) {
                if (field.getType() != RelationInfo.class) {
                    continue;
                }
                RelationInfo<?, ?> relation = (RelationInfo<?, ?>) field.get(null);
                String name = info.getDbName() + "." + field.getName();
                if (relation.relationId != 0) {
                    // a to-many of its own: a relation of the source entity with its id, to the target entity
                    ModelRelation held = relation(entity(model, relation.sourceInfo), relation.relationId);
                    assertNotNull(name + " is not in the model", held);
                    assertEquals(name, relation.targetInfo.getEntityId(), held.targetEntityId().id());
                    assertTrue(name, model.lastRelationId().id() >= relation.relationId);
                } else {
                    // a to-one, or a to-many backed by the other side's to-one: the key is a relation property
                    boolean toOne = relation.toOneGetter != null;
                    ModelProperty key = property(entity(model, toOne ? relation.sourceInfo : relation.targetInfo), relation.targetIdProperty.id);
                    assertEquals(name, PropertyType.Relation, key.type());
                    assertEquals(name, (toOne ? relation.targetInfo : relation.sourceInfo).getDbName(), key.targetEntity());
                }
            }
        }
    }

    private static ModelEntity entity(Model model, EntityInfo<?> info) {
        for (int i = 0; i < model.entitiesLength(); i++) {
            if (model.entities(i).id().id() == info.getEntityId()) {
                return model.entities(i);
            }
        }
        throw new AssertionError(info.getDbName() + " is not in the model");
    }

    private static ModelRelation relation(ModelEntity entity, int id) {
        for (int i = 0; i < entity.relationsLength(); i++) {
            if (entity.relations(i).id().id() == id) {
                return entity.relations(i);
            }
        }
        return null;
    }

    private static ModelProperty property(ModelEntity entity, int id) {
        for (int i = 0; i < entity.propertiesLength(); i++) {
            if (entity.properties(i).id().id() == id) {
                return entity.properties(i);
            }
        }
        throw new AssertionError(entity.name() + " has no property " + id);
    }
}
