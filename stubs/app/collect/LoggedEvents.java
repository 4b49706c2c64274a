package app.collect;

// Stand-in: the logged telemetry events that ParcelFileDescriptorHelper.registerEncoders pairs with
// their encoders. Their library's classes are not served under these names; each is an event
// with no fields of its own.

final class x6_2 {
}

final class p8_2 {
}

final class y6_2 {
}

final class B6_2 {
}

final class z6_2 {
}

final class A6_2 {
}

final class P5_2 {
}

final class O5_2 {
}

final class j6_2 {
}

final class c8_2 {
}

final class N5_2 {
}

final class M5_2 {
}

final class k7_2 {
}

final class L8_2 {
}

final class f6_2 {
}

final class c6_2 {
}

final class l7_2 {
}

final class Z7_2 {
}

final class a8_2 {
}

final class Y7_2 {
}

final class H6_2 {
}

final class J8_2 {
}

final class I6_2 {
}

final class u7_2 {
}

final class x7_2 {
}

final class w7_2 {
}

final class v7_2 {
}

final class G7_2 {
}

final class H7_2 {
}

final class J7_2 {
}

final class I7_2 {
}

final class E6_2 {
}

final class K7_2 {
}

final class L7_2 {
}

final class M7_2 {
}

final class N7_2 {
}

final class S7_2 {
}

final class R7_2 {
}

final class F7_2 {
}

final class n6_2 {
}

final class D7_2 {
}

final class C7_2 {
}

final class E7_2 {
}

final class b8_2 {
}

final class v8_2 {
}

final class B5_2 {
}

final class z5_2 {
}

final class y5_2 {
}

final class A5_2 {
}

final class D5_2 {
}

final class C5_2 {
}

final class E5_2 {
}

final class F5_2 {
}

final class G5_2 {
}

final class H5_2 {
}

final class I5_2 {
}

final class t1_2 {
}

final class v1_2 {
}

final class u1_2 {
}

final class l6_2 {
}

final class Q5_2 {
}

final class I0_2 {
}

final class H0_2 {
}

final class a6_2 {
}

final class K0_2 {
}

final class J0_2 {
}

final class W0_2 {
}

final class V0_2 {
}

final class M0_2 {
}

final class L0_2 {
}

final class c1_2 {
}

final class b1_2 {
}

final class g1_2 {
}

final class f1_2 {
}

final class s1_2 {
}

final class r1_2 {
}

final class i1_2 {
}

final class h1_2 {
}

final class k1_2 {
}

final class j1_2 {
}

final class D8_2 {
}

final class w8_2 {
}

final class A8_2 {
}

final class z8_2 {
}

final class x8_2 {
}

final class C8_2 {
}

final class B8_2 {
}

final class E8_2 {
}

final class y8_2 {
}

final class H8_2 {
}

final class G8_2 {
}

final class F8_2 {
}

final class e8_2 {
}

final class k6_2 {
}

final class o6_2 {
}

final class w5_2 {
}

final class g6_2 {
}

final class m6_2 {
}

final class b6_2 {
}

final class S5_2 {
}

final class T5_2 {
}

final class R5_2 {
}

final class U5_2 {
}

final class D6_2 {
}

final class C6_2 {
}

final class G0_2 {
}

final class s8_2 {
}

final class u8_2 {
}

final class t8_2 {
}

final class v5_2 {
}

final class L5_2 {
}

final class K5_2 {
}

final class J5_2 {
}

final class h7_2 {
}

final class j7_2 {
}

final class i7_2 {
}

final class U0_2 {
}

final class T0_2 {
}

final class m7_2 {
}

final class q7_2 {
}

final class n7_2 {
}

final class o7_2 {
}

final class Y0_2 {
}

final class X0_2 {
}

final class j8_2 {
}

final class i8_2 {
}

final class q8_2 {
}

final class r8_2 {
}

final class y7_2 {
}

final class B7_2 {
}

final class z7_2 {
}

final class A7_2 {
}

final class i6_2 {
}

final class e1_2 {
}

final class d1_2 {
}

final class h6_2 {
}

final class d6_2 {
}

final class r7_2 {
}

final class t7_2 {
}

final class s7_2 {
}

final class a1_2 {
}

final class Z0_2 {
}

final class X6_2 {
}

final class Y6_2 {
}

final class Z6_2 {
}

final class Q0_2 {
}

final class P0_2 {
}

final class U6_2 {
}

final class V6_2 {
}

final class W6_2 {
}

final class O0_2 {
}

final class N0_2 {
}

final class a7_2 {
}

final class b7_2 {
}

final class c7_2 {
}

final class d7_2 {
}

final class S0_2 {
}

final class R0_2 {
}

final class g8_2 {
}

final class f8_2 {
}

final class p6_2 {
}

final class r6_2 {
}

final class q6_2 {
}

final class s6_2 {
}

final class T7_2 {
}

final class U7_2 {
}

final class o1_2 {
}

final class n1_2 {
}

final class k8_2 {
}

final class O7_2 {
}

final class P7_2 {
}

final class m1_2 {
}

final class l1_2 {
}

final class h8_2 {
}

final class T6_2 {
}

final class S6_2 {
}

final class P6_2 {
}

final class N6_2 {
}

final class Q6_2 {
}

final class R6_2 {
}

final class M6_2 {
}

final class J6_2 {
}

final class L6_2 {
}

final class K6_2 {
}

final class f7_2 {
}

final class X5_2 {
}

final class e7_2 {
}

final class g7_2 {
}

final class W5_2 {
}

final class Z5_2 {
}

final class d8_2 {
}

final class V7_2 {
}

final class n8_2 {
}

final class X7_2 {
}

final class W7_2 {
}

final class l8_2 {
}

final class q1_2 {
}

final class p1_2 {
}

final class m8_2 {
}

final class V5_2 {
}

