package app.data.util;

import com.lanletra.electrode.util.logging.BaseLogger;

/**
 * Static holders that the application sets in onCreate for code that has no component at hand.
 */
public final class DataUtil {
    public static BaseLogger logger;
    public static Object sessionFactory;

    /**
     * A camera barcode detector over Google's vision API that reports the given symbologies.
     */
    public static barcode.scanner.BarcodeDetector2 createGoogleDetector(android.content.Context context, barcode.scanner.BarcodeResult.Symbology... symbologies) {
        java.util.Set<barcode.scanner.BarcodeResult.Symbology> enabled = java.util.EnumSet.noneOf(barcode.scanner.BarcodeResult.Symbology.class);
        java.util.Collections.addAll(enabled, symbologies);
        return new com.lanletra.electrode.scanner.google.GoogleDetector(context, enabled);
    }

    /**
     * The field-agent SDK's object store; AccountManager.init builds it once from builder().
     */
    public static io.objectbox.BoxStore boxStore;

    /**
     * Every entity of the SDK's store, in the order of the model.
     */
    public static final io.objectbox.EntityInfo<?>[] ENTITY_INFOS = {
            app.db.jobtriggers.CashOutEntityInfo.INSTANCE, app.db.jobtriggers.CashOutOptionEntityInfo.INSTANCE, app.db.jobtriggers.CashOutTransactionEntityInfo.INSTANCE,
            app.db.jobtriggers.DrawingEntityInfo.INSTANCE, app.db.jobtriggers.DrawingWinnerEntityInfo.INSTANCE, app.db.jobtriggers.DynamicDrawerItemEntityInfo.INSTANCE,
            app.db.jobtriggers.HelpImageEntityInfo.INSTANCE, app.db.jobtriggers.InviteEntityInfo.INSTANCE, app.db.jobtriggers.InviteRewardEntityInfo.INSTANCE,
            app.db.jobtriggers.JobDisplayGroupEntityInfo.INSTANCE, app.db.jobtriggers.JobEntityInfo.INSTANCE, app.db.jobtriggers.JobHiddenLookupInfo.instance,
            app.db.jobtriggers.JobInfoRequestInfo.instance, app.db.jobtriggers.JobInfoRequestJumpInfo.instance, app.db.jobtriggers.JobInfoRequestResponseInfo.instance,
            app.db.jobtriggers.JobInfoRequestValidAnswerInfo.instance, app.db.jobtriggers.JobTriggerBeaconRegionInfo.instance, app.db.jobtriggers.JobTriggerDateTimeInfo.instance,
            app.db.jobtriggers.JobTriggerGeoRegionInfo.instance, app.db.jobtriggers.ProfileQuestionEntityInfo.INSTANCE, app.db.jobtriggers.ProfileQuestionValidAnswerEntityInfo.INSTANCE,
            app.db.jobtriggers.StatisticEntityInfo.INSTANCE, app.db.jobtriggers.StatisticJobEntityInfo.INSTANCE
    };

    /**
     * A store builder over the model of the entity descriptions in ENTITY_INFOS. The uid of an entity
     * or property is made from its id, so the model stays the same from one start to the next. The
     * store fills an entity read back through its no-argument constructor and its fields; a to-one
     * relation's key names its target entity and its ToOne (the key's name less "Id"), and a to-many
     * of its own (a relation id, no key) is a relation of its entity to the target entity.
     */
    public static io.objectbox.BoxStoreBuilder builder() {
        io.objectbox.ModelBuilder model = new io.objectbox.ModelBuilder();
        int lastEntityId = 0;
        int lastIndexId = 0;
        int lastRelationId = 0;
        for (io.objectbox.EntityInfo<?> info : ENTITY_INFOS) {
            int entityId = info.getEntityId();
            lastEntityId = Math.max(lastEntityId, entityId);
            io.objectbox.ModelBuilder.EntityBuilder entity = model.entity(info.getDbName()).id(entityId, uid(entityId, 0))
                    .flags(io.objectbox.model.EntityFlags.USE_NO_ARG_CONSTRUCTOR);
            int lastPropertyId = 0;
            for (io.objectbox.Property<?> property : info.getAllProperties()) {
                lastPropertyId = Math.max(lastPropertyId, property.id);
                String target = property.isVirtual ? relationTarget(info, property) : null;
                io.objectbox.ModelBuilder.PropertyBuilder builder = target != null
                        ? entity.property(property.name, target, property.name.replaceFirst("Id$", ""), io.objectbox.model.PropertyType.Relation)
                        : entity.property(property.name, propertyType(property.type));
                builder.id(property.id, uid(entityId, property.id));
                if (property.isId) {
                    builder.flags(io.objectbox.model.PropertyFlags.ID);
                } else if (target != null) {
                    builder.flags(io.objectbox.model.PropertyFlags.VIRTUAL | io.objectbox.model.PropertyFlags.INDEXED | io.objectbox.model.PropertyFlags.INDEX_PARTIAL_SKIP_ZERO);
                    lastIndexId++;
                    builder.indexId(lastIndexId, uid(0, lastIndexId));
                } else if (property.type.isPrimitive()) {
                    builder.flags(io.objectbox.model.PropertyFlags.NOT_NULL);
                }
            }
            entity.lastPropertyId(lastPropertyId, uid(entityId, lastPropertyId));
            for (java.util.Map.Entry<String, io.objectbox.relation.RelationInfo<?, ?>> relation : relations(info).entrySet()) {
                int relationId = relation.getValue().relationId;
                if (relationId != 0) {
                    int targetId = relation.getValue().targetInfo.getEntityId();
                    entity.relation(relation.getKey(), relationId, uid(0, RELATION_UIDS + relationId), targetId, uid(targetId, 0));
                    lastRelationId = Math.max(lastRelationId, relationId);
                }
            }
            entity.entityDone();
        }
        model.lastEntityId(lastEntityId, uid(lastEntityId, 0));
        model.lastIndexId(lastIndexId, uid(0, lastIndexId));
        model.lastRelationId(lastRelationId, uid(0, RELATION_UIDS + lastRelationId));
        io.objectbox.BoxStoreBuilder builder = new io.objectbox.BoxStoreBuilder(model.build());
        for (io.objectbox.EntityInfo<?> info : ENTITY_INFOS) {
            builder.entity(info);
        }
        return builder;
    }

    /** The relations' uids lie above the indexes' (uid(0, index id)). */
    private static final int RELATION_UIDS = 0x10000;

    private static long uid(int entityId, int propertyId) {
        return 0x5d1f000000000000L | ((long) entityId << 24) | propertyId;
    }

    private static int propertyType(Class<?> type) {
        if (type == long.class || type == Long.class) {
            return io.objectbox.model.PropertyType.Long;
        } else if (type == int.class || type == Integer.class) {
            return io.objectbox.model.PropertyType.Int;
        } else if (type == boolean.class || type == Boolean.class) {
            return io.objectbox.model.PropertyType.Bool;
        } else if (type == double.class || type == Double.class) {
            return io.objectbox.model.PropertyType.Double;
        } else if (type == float.class || type == Float.class) {
            return io.objectbox.model.PropertyType.Float;
        } else if (type == java.util.Date.class) {
            return io.objectbox.model.PropertyType.Date;
        } else if (type == byte[].class) {
            return io.objectbox.model.PropertyType.ByteVector;
        }
        return io.objectbox.model.PropertyType.String;
    }

    /**
     * The name of the entity that a to-one relation's key property points at, read from the
     * relation descriptions that the entity's info class holds.
     */
    private static String relationTarget(io.objectbox.EntityInfo<?> info, io.objectbox.Property<?> property) {
        for (io.objectbox.relation.RelationInfo<?, ?> relation : relations(info).values()) {
            if (relation.targetIdProperty == property) {
                return relation.targetInfo.getDbName();
            }
        }
        return null;
    }

    /** The relation descriptions that the entity's info class holds, by the names of their fields. */
    private static java.util.Map<String, io.objectbox.relation.RelationInfo<?, ?>> relations(io.objectbox.EntityInfo<?> info) {
        java.util.Map<String, io.objectbox.relation.RelationInfo<?, ?>> relations = new java.util.TreeMap<>();
        for (java.lang.reflect.Field field : info.getClass().getFields()) {
            if (field.getType() != io.objectbox.relation.RelationInfo.class) {
                continue;
            }
            try {
                relations.put(field.getName(), (io.objectbox.relation.RelationInfo<?, ?>) field.get(null));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return relations;
    }

    public static io.objectbox.Box<net.brivovex.core.business.models.v2.Job> jobBox() {
        return boxStore.boxFor(net.brivovex.core.business.models.v2.Job.class);
    }

    public static io.objectbox.Box<net.brivovex.core.business.models.v2.JobInfoRequest> jobInfoRequestBox() {
        return boxStore.boxFor(net.brivovex.core.business.models.v2.JobInfoRequest.class);
    }

    public static io.objectbox.Box<net.brivovex.core.business.models.v2.JobInfoRequestResponse> jobInfoRequestResponseBox() {
        return boxStore.boxFor(net.brivovex.core.business.models.v2.JobInfoRequestResponse.class);
    }

    public static io.objectbox.Box<net.brivovex.core.business.models.v2.JobInfoRequestJump> jobInfoRequestJumpBox() {
        return boxStore.boxFor(net.brivovex.core.business.models.v2.JobInfoRequestJump.class);
    }

    public static io.objectbox.Box<net.brivovex.core.business.models.v2.JobInfoRequestValidAnswer> jobInfoRequestValidAnswerBox() {
        return boxStore.boxFor(net.brivovex.core.business.models.v2.JobInfoRequestValidAnswer.class);
    }

    public static io.objectbox.Box<net.brivovex.core.business.models.v2.JobTriggerDateTime> jobTriggerDateTimeBox() {
        return boxStore.boxFor(net.brivovex.core.business.models.v2.JobTriggerDateTime.class);
    }

    public static io.objectbox.Box<net.brivovex.core.business.models.v2.JobHiddenLookup> jobHiddenLookupBox() {
        return boxStore.boxFor(net.brivovex.core.business.models.v2.JobHiddenLookup.class);
    }

    public static io.objectbox.Box<net.brivovex.core.business.models.v2.HelpImage> helpImageBox() {
        return boxStore.boxFor(net.brivovex.core.business.models.v2.HelpImage.class);
    }

    public static io.objectbox.Box<net.brivovex.core.business.models.v2.JobDisplayGroup> jobDisplayGroupBox() {
        return boxStore.boxFor(net.brivovex.core.business.models.v2.JobDisplayGroup.class);
    }

    /**
     * Empties every box of the store, as on logout.
     */
    public static void removeAllData() {
        boxStore.removeAllObjects();
    }
}
