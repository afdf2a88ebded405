/*
 * Turns one BelnerelTripDTO into a BelnerelTrip in a single method, reached through the static
 * Companion instance as BelnerelTripMapper.Companion.mapToBelnerelTrip(dto). It walks the DTO from
 * the top down: first the scalar trip fields, then the delivery start point, the pickup location,
 * the shift start, and the delivery tasks. For each task, its order lines and customer info are
 * mapped inline before the task is built. Companion has no fields, so nothing carries over between
 * calls. Nested objects and lists are always created rather than left null, except locations,
 * whose null handling is up to AppUtilsKt.toBelnerelLocation.
 */
package com.miroro.swift.belnerel.model;

import com.miroro.sparkdriver.data.model.TaskStatusType;
import com.miroro.sparkdriver.data.model.TripStatus;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

import kotlin.collections.EmptyList;

import app.util.AppUtilsKt;

import app.support.DateUtils2;

import kotlin.collections.CollectionsKt;

public final class BelnerelTripMapper {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public Companion() {
        }

        /**
         * dto must be non-null. The result never has a null string field: missing strings become
         * "", missing numbers 0 or 0.0, and missing enums get fixed defaults. Location DTOs go
         * through AppUtilsKt.toBelnerelLocation as they are.
         */
        public final BelnerelTrip mapToBelnerelTrip(BelnerelTripDTO dto) {
            String tripId = dto.getTripId();
            if (tripId == null) {
                tripId = "";
            }
            String tripExternalId = dto.getTripExternalId();
            if (tripExternalId == null) {
                tripExternalId = "";
            }
            Integer totalDeliveryTasks = dto.getTotalDeliveryTasks();
            // An absent count becomes 0. It is never derived from the size of the delivery task
            // list, so a count of 0 can go with a non-empty list.
            int intValue = totalDeliveryTasks != null ? totalDeliveryTasks.intValue() : 0;
            String accessCode = dto.getAccessCode();
            if (accessCode == null) {
                accessCode = "";
            }

            // Delivery start point, mapped as DeliveryStartPointMapper does; missing values become "" or 0.0
            BelnerelDeliveryStartPointDTO deliveryStartPoint = dto.getDeliveryStartPoint();
            String startPointId = deliveryStartPoint != null ? deliveryStartPoint.getDeliveryStartPointName() : null;
            if (startPointId == null) {
                startPointId = "";
            }
            String startPointAddress = deliveryStartPoint != null ? deliveryStartPoint.getDeliveryStartPointDesc() : null;
            if (startPointAddress == null) {
                startPointAddress = "";
            }
            Double startPointLatitude = deliveryStartPoint != null ? deliveryStartPoint.getLatitude() : null;
            double latitude = startPointLatitude != null ? startPointLatitude.doubleValue() : 0.0;
            Double startPointLongitude = deliveryStartPoint != null ? deliveryStartPoint.getLongitude() : null;
            double longitude = startPointLongitude != null ? startPointLongitude.doubleValue() : 0.0;
            String startPointName = deliveryStartPoint != null ? deliveryStartPoint.getDoorNumber() : null;
            if (startPointName == null) {
                startPointName = "";
            }
            // Built even when the DTO has no start point at all, so the resulting BelnerelTrip
            // never holds a null start point.
            BelnerelDeliveryStartPoint mapDto = new BelnerelDeliveryStartPoint(startPointId, startPointAddress,
                    latitude, longitude, startPointName);

            BelnerelLocation pickupLocation = AppUtilsKt.toBelnerelLocation(dto.getPickupLocation());
            Date displayShiftStart = dto.getDisplayShiftStart();
            if (displayShiftStart == null) {
                // A missing shift start becomes the current time. Mapping the same DTO twice, a
                // millisecond or more apart, therefore gives trips whose displayShiftStart, and so
                // whose equals, differ.
                displayShiftStart = new Date();
            }

            // Delivery tasks, mapped as BelnerelTaskMapper does
            List<BelnerelTaskDTO> deliveryTaskDtos = dto.getDeliveryTasks();
            List<BelnerelTask> deliveryTasks;
            if (deliveryTaskDtos != null) {
                // Presized to the DTO list's size; collectionSizeOrDefault falls back to 10 only
                // for iterables that are not Collections. The order of the tasks is kept.
                ArrayList<BelnerelTask> mappedTasks = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(deliveryTaskDtos, 10));
                // Elements are not filtered, so a null element throws NullPointerException at its
                // first getter call.
                for (BelnerelTaskDTO taskDto : deliveryTaskDtos) {
                    String taskId = taskDto.getId();
                    if (taskId == null) {
                        taskId = "";
                    }
                    String externalId = taskDto.getDropNumber();
                    if (externalId == null) {
                        externalId = "";
                    }
                    String orderId = taskDto.getOrderId();
                    if (orderId == null) {
                        orderId = "";
                    }
                    // Number.longValue truncates a fractional value before formatting; for
                    // example, a Double of 1500.9 becomes 1500 ms.
                    Number actualDeliveryTime = taskDto.getActualDeliveryTime();
                    String formattedActualDeliveryTime;
                    // Both an absent time and a null from the formatter leave "".
                    if (actualDeliveryTime == null
                            || (formattedActualDeliveryTime = DateUtils2.formatTimeMillis(actualDeliveryTime.longValue())) == null) {
                        formattedActualDeliveryTime = "";
                    }
                    // The remaining task strings follow the same rule: null becomes "", and any
                    // other value is copied unchanged.
                    String storeId = taskDto.getSchedulerStartTime();
                    if (storeId == null) {
                        storeId = "";
                    }
                    String stopNumber = taskDto.getSchedulerEndTime();
                    if (stopNumber == null) {
                        stopNumber = "";
                    }
                    BelnerelLocation taskPickupLocation = AppUtilsKt.toBelnerelLocation(taskDto.getPickupLocation());
                    BelnerelLocation dropOffLocation = AppUtilsKt.toBelnerelLocation(taskDto.getDropOffLocation());
                    // A missing task status becomes TaskStatusType.NOT_SET.
                    TaskStatusType taskStatus = taskDto.getStatus();
                    if (taskStatus == null) {
                        taskStatus = TaskStatusType.NOT_SET;
                    }
                    String deliveryNotes = taskDto.getDeliveryStatus();
                    if (deliveryNotes == null) {
                        deliveryNotes = "";
                    }

                    // Order lines, mapped as OrderlineMapper does
                    List<OrderLineDTO> orderLineDtos = taskDto.getOrderLines();
                    List<OrderLine> orderLines;
                    // A null order line list becomes Kotlin's shared read-only empty list, while a
                    // present list, even an empty one, becomes a new ArrayList. Code that adds to
                    // a task's order lines must handle both cases.
                    if (orderLineDtos != null) {
                        ArrayList<OrderLine> mappedOrderLines = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(orderLineDtos, 10));
                        for (OrderLineDTO orderLineDto : orderLineDtos) {
                            String orderLineId = orderLineDto.getId();
                            if (orderLineId == null) {
                                orderLineId = "";
                            }
                            // barcode keeps getLineId as received, or "" when it is null. The
                            // cleaned value below is computed from the same id, so the two differ
                            // only when the raw id contains characters the pattern removes.
                            String barcode = orderLineDto.getLineId();
                            if (barcode == null) {
                                barcode = "";
                            }
                            String scannedValue = orderLineDto.getLineId();
                            String cleanedBarcode;
                            // The pattern matches anywhere in the value, not only at the start,
                            // and it also accepts a lowercase c. For example, "]C1 00 42" and
                            // "00]c142" both clean to "0042", because spaces count as Unicode
                            // separators.
                            if (scannedValue != null) {
                                // Removes separator and control characters and any "]C1" symbology prefix
                                cleanedBarcode = Pattern.compile("([\\p{Z}\\p{C}]|][cC]1)").matcher(scannedValue)
                                        .replaceAll("");
                            } else {
                                cleanedBarcode = "";
                            }
                            String itemName = orderLineDto.getStagingLocationId();
                            if (itemName == null) {
                                itemName = "";
                            }
                            // A missing line status becomes OrderLineStatus.CLOSED, unlike a task,
                            // whose missing status becomes NOT_SET.
                            OrderLineStatus orderLineStatus = orderLineDto.getLineStatus();
                            if (orderLineStatus == null) {
                                orderLineStatus = OrderLineStatus.CLOSED;
                            }
                            mappedOrderLines.add(new OrderLine(orderLineId, barcode, cleanedBarcode, itemName,
                                    orderLineStatus));
                        }
                        orderLines = mappedOrderLines;
                    } else {
                        // Kotlin's shared EmptyList instance, cast to a raw List. It is read-only,
                        // so add or remove on it throws UnsupportedOperationException.
                        orderLines = (List) EmptyList.INSTANCE;
                    }

                    // Customer info, mapped as CustomerInfoMapper does
                    CustomerInfoDTO customerInfoDto = taskDto.getCustomerInfo();
                    // Each customer field is read behind a null check on customerInfoDto. A task
                    // without customer info therefore still gets a CustomerInfo with 0.0
                    // coordinates and "" in all six strings.
                    Double customerLatitude = customerInfoDto != null ? customerInfoDto.getLatitude() : null;
                    double latitudeValue = customerLatitude != null ? customerLatitude.doubleValue() : 0.0;
                    Double customerLongitude = customerInfoDto != null ? customerInfoDto.getLongitude() : null;
                    double longitudeValue = customerLongitude != null ? customerLongitude.doubleValue() : 0.0;
                    String address = customerInfoDto != null ? customerInfoDto.getAddressLine1() : null;
                    if (address == null) {
                        address = "";
                    }
                    String apartment = customerInfoDto != null ? customerInfoDto.getAddressLine2() : null;
                    if (apartment == null) {
                        apartment = "";
                    }
                    String city = customerInfoDto != null ? customerInfoDto.getCity() : null;
                    if (city == null) {
                        city = "";
                    }
                    String zipCode = customerInfoDto != null ? customerInfoDto.getState() : null;
                    if (zipCode == null) {
                        zipCode = "";
                    }
                    String customerName = customerInfoDto != null ? customerInfoDto.getCountry() : null;
                    if (customerName == null) {
                        customerName = "";
                    }
                    String phoneNumber = customerInfoDto != null ? customerInfoDto.getPostalCode() : null;
                    if (phoneNumber == null) {
                        phoneNumber = "";
                    }
                    // Longitude is passed before latitude in this call, the reverse of the order
                    // in which they are read above.
                    CustomerInfo customerInfo = new CustomerInfo(longitudeValue, latitudeValue, address, apartment,
                            city, zipCode, customerName, phoneNumber);

                    Number estimatedDeliveryTime = taskDto.getDispatchedDateTime();
                    String formattedEstimatedDeliveryTime;
                    // Handled the same way as the actual delivery time: null in, or null from the formatter,
                    // gives "".
                    if (estimatedDeliveryTime == null
                            || (formattedEstimatedDeliveryTime = DateUtils2.formatTimeMillis(estimatedDeliveryTime.longValue())) == null) {
                        formattedEstimatedDeliveryTime = "";
                    }
                    // Appended in input order, so deliveryTasks.get(i) comes from the i-th DTO
                    // element.
                    mappedTasks.add(new BelnerelTask(taskId, externalId, orderId, formattedActualDeliveryTime,
                            storeId, stopNumber, taskPickupLocation, dropOffLocation, taskStatus, deliveryNotes,
                            orderLines, customerInfo, formattedEstimatedDeliveryTime));
                }
                deliveryTasks = mappedTasks;
            } else {
                // A null task list yields the same read-only empty list used for missing order
                // lines, while a present but empty list yields an empty ArrayList.
                deliveryTasks = (List) EmptyList.INSTANCE;
            }

            // A missing trip status defaults to TripStatus.EMPTY_MANIFEST, and a missing type
            // below defaults to TripType.SC_DDU. Values present in the DTO pass through unchanged.
            TripStatus status = dto.getStatus();
            if (status == null) {
                status = TripStatus.EMPTY_MANIFEST;
            }
            String buDispatchPhoneNumber = dto.getBuDispatchPhoneNumber();
            if (buDispatchPhoneNumber == null) {
                buDispatchPhoneNumber = "";
            }
            TripType type = dto.getType();
            if (type == null) {
                type = TripType.SC_DDU;
            }
            // Arguments are positional and line up with BelnerelTrip's constructor. Swapping two
            // String arguments, such as tripId and tripExternalId, would still compile, so keep
            // the order when adding fields.
            return new BelnerelTrip(tripId, tripExternalId, intValue, accessCode, mapDto, pickupLocation,
                    displayShiftStart, deliveryTasks, status, buDispatchPhoneNumber, type);
        }
    }
}
